package app.lock;

import com.renlavel.gps.tracker.lock.LockViewModel;

public abstract class LockViewModelProvider implements xc.a_2 {
    public static LockViewModel createViewModel() {
        return new LockViewModel();
    }
}
