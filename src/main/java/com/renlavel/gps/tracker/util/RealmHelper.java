/*
 * Opens the default Realm. If that throws, it builds and registers the app's configuration,
 * deletes the database file that configuration names and opens the default instance again.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlavel.gps.tracker.BaseApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class RealmHelper {
    public Context context;

    public RealmHelper() {
    }

    @NonNull
    public final Realm getRealm() {
        Realm realm;

        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration realmConfig = this.getRealmConfiguration();
            if (realmConfig != null) {
                // Deleting discards every object stored in that file; a second failure on the
                // following open is not caught and reaches the caller.
                Realm.deleteRealm(realmConfig);
            }
            realm = Realm.getDefaultInstance();
        }

        return realm;
    }

    public final RealmConfiguration getRealmConfiguration() {
        // Realm.init needs the context, which is set only by setContext, directly or through the
        // Context constructor with a non-null argument, so one of them must run before this
        // fallback.
        Realm.init(this.getContext());
        RealmConfiguration config = (new RealmConfiguration.Builder()).name("renlavel.realm").schemaVersion(2L).build();
        Realm.setDefaultConfiguration(config);
        return config;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NonNull Context context) {
        this.context = context;
    }

    public RealmHelper(@Nullable Context ctx) {
        if (ctx != null) {
            this.setContext(ctx);
        }

    }
}
