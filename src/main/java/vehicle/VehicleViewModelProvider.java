package vehicle;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;

import xc.a_2;

public abstract class VehicleViewModelProvider implements a_2 {
    /**
     * Each call builds a fresh VehicleViewModel with new, not one shared through a
     * ViewModelProvider.
     */
    public static VehicleViewModel createViewModel() {
        return new VehicleViewModel();
    }
}
