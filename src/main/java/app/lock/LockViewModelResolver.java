/*
 * Returns the lock view model class name, passed through Dagger's provides-method non-null check.
 */
package app.lock;

public abstract class LockViewModelResolver implements dagger.internal.Factory {
    public static String resolveViewModelClass() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(LockViewModelNames.getClassName());
    }
}
