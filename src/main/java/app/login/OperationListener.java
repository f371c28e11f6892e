/*
 * Receives a type-3 LoginFlow's outcome: started, an error message, or a start exception.
 */
package app.login;

import app.errors.CryptoException;

public interface OperationListener {
    void onError(String errorMessage);

    void onException(CryptoException exception);

    void onStarted();
}
