package vehicle;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;

import javax.inject.Provider;

public abstract class VehicleViewModelProvider implements Provider {
    /**
     * Each call builds a fresh VehicleViewModel with new, not one shared through a
     * ViewModelProvider.
     */
    public static VehicleViewModel createViewModel() {
        return new VehicleViewModel();
    }
}
