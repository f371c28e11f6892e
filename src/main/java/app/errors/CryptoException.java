package app.errors;

/**
 * The app's checked error. code tells the kind of failure (102: connection, I/O, handshake or empty
 * reply; 103: the socket is gone and a new connection is not allowed).
 */
public class CryptoException extends Exception {

    public int code;
    public int detail;

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, int code) {
        super(message);
        this.code = code;
    }

    public CryptoException(String message, int code, int detail) {
        super(message);
        this.code = code;
        this.detail = detail;
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
