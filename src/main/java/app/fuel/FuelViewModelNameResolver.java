package app.fuel;

import xc.a_2;

public abstract class FuelViewModelNameResolver implements a_2 {
    public static String resolveClassName() {
        // Passes the fixed class name through kc.d_2.d and casts the result.
        return (String) kc.d_2.d(FuelViewModelClassName.className());
    }
}
