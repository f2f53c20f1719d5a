/*
 * Builds a new NotificationViewModel with its no-argument constructor each call, so callers never
 * share an instance.
 */
package app.notification;

import com.renlavel.gps.tracker.notifications.NotificationViewModel;

import javax.inject.Provider;

public abstract class NotificationViewModelProvider implements Provider {
    public static NotificationViewModel create(){
        return new NotificationViewModel();
    }
}
