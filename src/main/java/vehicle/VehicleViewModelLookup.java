package vehicle;

import kc.d_2;

import xc.a_2;

public abstract class VehicleViewModelLookup implements a_2 {

    /**
     * The result of d_2.d is cast to String, so a non-String result throws ClassCastException.
     */
    public static String getViewModelClassName(){
        return (String) d_2.d(VehicleViewModelName.getViewModelClassName());
    }
}
