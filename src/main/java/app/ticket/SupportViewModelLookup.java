package app.ticket;

import kc.d_2;

/**
 * Exposes the same name that SupportViewModelClassName returns.
 */
public abstract class SupportViewModelLookup implements xc.a_2 {

    // Provides the SupportViewModel class name after a non-null check
    public static String resolveViewModelClass() {
        return (String) d_2.d(SupportViewModelClassName.viewModelClassName());
    }
}
