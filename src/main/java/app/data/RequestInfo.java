package app.data;

import messages.KeyDerivationParams;

/** A request offered to RequestThrottler.sendIfAllowed. */
public final class RequestInfo {
    public final KeyDerivationParams params;

    public RequestInfo(KeyDerivationParams params) {
        this.params = params;
    }

    public KeyDerivationParams getParams() {
        return params;
    }
}
