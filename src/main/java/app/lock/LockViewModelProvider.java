/*
 * Static factory that returns a new LockViewModel on every call.
 */
package app.lock;

import com.renlavel.gps.tracker.lock.LockViewModel;

public abstract class LockViewModelProvider implements dagger.internal.Factory {
    public static LockViewModel createViewModel() {
        return new LockViewModel();
    }
}
