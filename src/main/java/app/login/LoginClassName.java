/*
 * Supplies the fully qualified login view model class name as a string.
 */
package app.login;

public abstract class LoginClassName { public static String getClassName(){
    return "com.renlavel.gps.tracker.login.LoginViewModel";}
}
