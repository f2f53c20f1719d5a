/*
 * Returns a fixed, fully qualified class name. Dagger's checkNotNullFromProvides throws only on
 * null, so the literal is always returned unchanged.
 */
package app.announcement;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AnnouncementClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel");
    }
}
