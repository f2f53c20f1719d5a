/*
 * Declares inject, which sets the live map activity's injected members.
 */
package app.livemap;

import com.renlavel.gps.tracker.livemap.LiveMapActivity;

/**
 * Member injector of the live map screen.
 */
public interface LiveMapComponent {
    void inject(LiveMapActivity activity);
}
