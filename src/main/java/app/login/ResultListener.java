/*
 * Callback for a type-2 LoginFlow: onCancelled on success, onFailure with a result type.
 */
package app.login;

public interface ResultListener {
    void onCancelled();

    void onFailure(int code, String message);
}
