package app.config.xml;

import app.errors.CryptoException;

public final class DefaultServiceException extends CryptoException {

    protected DefaultServiceException() {
        // The cast picks CryptoException's String constructor for the null message.
        super((String) null);
    }
}
