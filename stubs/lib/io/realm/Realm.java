// Stand-in for Realm Java (io.realm) because its native library (librealm-jni) cannot load on a JVM host.
package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory Realm. Data is kept per configuration name for the life of the process (see
 * {@link RealmStore}); {@link #deleteRealm(RealmConfiguration)} wipes it. As with the real library,
 * {@link #getDefaultInstance()} hands out one cached instance per thread and configuration, and data
 * may only be changed between {@link #beginTransaction()} and {@link #commitTransaction()}.
 */
public class Realm {

    private static final Object LOCK = new Object();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES =
            ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    /** Must be called once (usually from Application.onCreate) before any configuration is built. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            applicationContext = app != null ? app : context;
        }
    }

    static boolean isInitialized() {
        synchronized (LOCK) {
            return applicationContext != null;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /** The calling thread's instance for the default configuration. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (LOCK) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` and `Realm.setDefaultConfiguration(RealmConfiguration)` "
                            + "before calling this method.");
        }
        // Instances are neither counted nor closed; the library counts each getDefaultInstance and
        // expects a matching close().
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        String name = configuration.getRealmFileName();
        Realm realm = instances.get(name);
        if (realm == null || realm.configuration != configuration) {
            if (realm != null && realm.inTransaction) {
                return realm; // keep the open transaction rather than orphan it
            }
            realm = new Realm(configuration);
            instances.put(name, realm);
        }
        return realm;
    }

    /** Deletes all data stored under the configuration's name. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Clears even with instances open, whereas the library refuses to delete a Realm that
        // still has open instances.
        return RealmStore.clear(configuration.getRealmFileName());
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.acquireWriteLock();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.releaseWriteLock();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("A non-null class must be provided");
        }
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of {@code object} and returns that managed copy; the argument stays unmanaged. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkThreadAndTransaction();
        return store.add(object);
    }

    private void checkThreadAndTransaction() {
        // Checks only the transaction; the library also rejects use from a thread other than the
        // one that opened the instance.
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
