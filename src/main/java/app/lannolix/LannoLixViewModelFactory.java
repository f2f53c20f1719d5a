package app.lannolix;

import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;

import xc.a_2;

public abstract class LannoLixViewModelFactory implements a_2 {
    /**
     * Builds a new LannoLixViewModel on every call; nothing is cached here.
     */
    public static LannoLixViewModel create() {
        return new LannoLixViewModel();
    }
}
