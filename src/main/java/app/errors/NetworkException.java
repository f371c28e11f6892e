package app.errors;

/**
 * No network for a request that needs one (the message is the "no connection" text).
 */
public class NetworkException extends CryptoException {

    public NetworkException(String message) {
        super(message);
    }
}
