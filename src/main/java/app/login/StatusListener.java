/*
 * Callback for LoginFlow types outside 0 to 3: onCancelled on success, onFailure otherwise.
 */
package app.login;

public interface StatusListener {
    void onCancelled();

    void onFailure(int statusCode, String message);
}
