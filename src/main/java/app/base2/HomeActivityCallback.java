/*
 * Declares a single callback, inject, which takes a HomeActivity.
 */
package app.base2;

import com.renlavel.gps.tracker.home.HomeActivity;

public interface HomeActivityCallback {
    void inject(HomeActivity activity);
}
