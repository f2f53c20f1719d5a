/*
 * create builds a new fuel summary view model on each call, with no arguments and no caching.
 */
package app.fuelsummary;

import com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel;

import javax.inject.Provider;

public abstract class FuelSummaryViewModelProvider implements Provider {
    public static FuelSummaryViewModel create(){
        return new FuelSummaryViewModel();
    }
}
