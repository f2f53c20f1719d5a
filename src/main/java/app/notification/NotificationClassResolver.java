/*
 * Returns the notification view model's fully qualified class name through Dagger's not-null
 * check, which returns the literal unchanged.
 */
package app.notification;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NotificationClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.notifications.NotificationViewModel");
    }
}
