package app.ticket;

import dagger.internal.Preconditions;

/**
 * Exposes the same name that SupportViewModelClassName returns.
 */
public abstract class SupportViewModelLookup implements javax.inject.Provider {

    // Provides the SupportViewModel class name after a non-null check
    public static String resolveViewModelClass() {
        return (String) Preconditions.checkNotNullFromProvides(SupportViewModelClassName.viewModelClassName());
    }
}
