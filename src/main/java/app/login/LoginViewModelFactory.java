/*
 * Builds a new login view model on every call, with no injected dependencies.
 */
package app.login;

import com.renlavel.gps.tracker.login.LoginViewModel;

import javax.inject.Provider;

public abstract class LoginViewModelFactory implements Provider {
    public static LoginViewModel create(){
        return new LoginViewModel();
    }
}
