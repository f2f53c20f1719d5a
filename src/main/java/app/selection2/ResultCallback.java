/*
 * Callback that delivers a result object together with an error message.
 */
package app.selection2;

public interface ResultCallback {
   void onResult(Object data, String errorMessage);
}
