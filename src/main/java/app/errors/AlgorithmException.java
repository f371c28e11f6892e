package app.errors;

/**
 * A cryptographic algorithm or stored item that is not available.
 */
public class AlgorithmException extends CryptoException {

    public AlgorithmException(String message) {
        super(message);
    }

    public AlgorithmException(Throwable cause) {
        super(cause);
    }
}
