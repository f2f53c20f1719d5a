/*
 * The component implementing this sets ProfileActivity's injected fields when inject is called.
 */
package profile;

import com.renlavel.gps.tracker.profile.ProfileActivity;

/**
 * Single inject method receiving the ProfileActivity to populate.
 */
public interface ProfileActivityEntryPoint {
    public void inject(ProfileActivity profileActivity);
}
