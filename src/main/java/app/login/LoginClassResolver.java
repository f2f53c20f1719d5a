/*
 * Returns the login view model class name after a Dagger not-null check, which throws on null.
 */
package app.login;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LoginClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides(LoginClassName.getClassName());
    }
}
