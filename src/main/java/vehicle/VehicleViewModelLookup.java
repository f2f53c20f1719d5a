package vehicle;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class VehicleViewModelLookup implements Provider {

    /**
     * The result of Preconditions.checkNotNullFromProvides is cast to String, so a non-String result throws ClassCastException.
     */
    public static String getViewModelClassName(){
        return (String) Preconditions.checkNotNullFromProvides(VehicleViewModelName.getViewModelClassName());
    }
}
