/*
 * Returns the FuelViewModel class name, passing it through Dagger's non-null check for provided
 * values.
 */
package app.fuel;

import javax.inject.Provider;

public abstract class FuelViewModelNameResolver implements Provider {
    public static String resolveClassName() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(FuelViewModelClassName.className());
    }
}
