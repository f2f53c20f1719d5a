/*
 * Declares the hook that injects dependencies into a LockActivity.
 */
package app.lock;

import com.renlavel.gps.tracker.lock.LockActivity;

public interface LockActivityInjector {
    void inject(LockActivity lockActivity);
}
