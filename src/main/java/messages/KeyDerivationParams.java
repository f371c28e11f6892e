package messages;

/**
 * The PBKDF2 parameters the server hands out: base64 salt, iteration count and digest name.
 */
public final class KeyDerivationParams {

    public final Object salt;
    public final int iterations;
    public final Object digest;

    public KeyDerivationParams(Object salt, int iterations, Object digest) {
        this.salt = salt;
        this.iterations = iterations;
        this.digest = digest;
    }
}
