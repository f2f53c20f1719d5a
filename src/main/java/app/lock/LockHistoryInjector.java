/*
 * Declares the hook that injects dependencies into a LockHistoryActivity.
 */
package app.lock;

import com.renlavel.gps.tracker.lock.LockHistoryActivity;

public interface LockHistoryInjector {
    void inject(LockHistoryActivity lockHistoryActivity);
}
