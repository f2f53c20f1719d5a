/*
 * Calling inject with the notification activity sets its injected fields from the component.
 */
package notifications;

import com.renlavel.gps.tracker.notifications.NotificationsActivity;

/**
 * Member-injects the notification list; the activity component implements this.
 */
public interface NotificationsActivityEntryPoint {

    void inject(NotificationsActivity notificationsActivity);
}
