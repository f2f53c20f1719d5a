package app.lock;

public abstract class LockViewModelResolver implements xc.a_2 {
    public static String resolveViewModelClass() {
        return (String) kc.d_2.d(LockViewModelNames.getClassName());
    }
}
