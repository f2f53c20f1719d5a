package app.lannolix;

import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;

import javax.inject.Provider;

public abstract class LannoLixViewModelFactory implements Provider {
    /**
     * Builds a new LannoLixViewModel on every call; nothing is cached here.
     */
    public static LannoLixViewModel create() {
        return new LannoLixViewModel();
    }
}
