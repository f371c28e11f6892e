package app.errors;

/**
 * A reply or stored data that could not be read (XML that does not parse, a failed decryption).
 */
public class AuthException extends CryptoException {

    public AuthException() {
        super((String) null);
    }

    public AuthException(String message) {
        super(message);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }
}
