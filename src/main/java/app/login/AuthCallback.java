/*
 * Receives an authentication outcome: success, an error code, failure, or a help request.
 */
package app.login;

public interface AuthCallback {
    void onAuthenticated();
    void onError(int i10);

    void onFailed();

    void onHelp();
}
