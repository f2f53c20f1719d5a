package app.lannolix;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LannoLixViewModelLoader implements Provider {
    /**
     * Passes the view model's class name through checkNotNullFromProvides and casts the result.
     */
    public static String resolveClassName() {
        return (String) Preconditions.checkNotNullFromProvides(LannoLixViewModelName.getClassName());
    }
}
