package app.prirenor;

import kc.d_2;

import xc.a_2;

public abstract class PrireNorViewModelLoader implements a_2 {
    /**
     * Passes the view model's class name through d_2.d and casts the result.
     */
    public static String resolveClassName() {
        return (String) d_2.d(PrireNorViewModelName.getClassName());
    }
}
