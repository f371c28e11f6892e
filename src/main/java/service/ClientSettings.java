package service;

import api.ResultApi;

import java.util.Collections;
import java.util.Set;

/**
 * Play services' ClientSettings: the scopes a client asks for, the sign-in options, and the
 * session id of the sign-in client built for it.
 */
public final class ClientSettings {

    public final Set scopes;
    public final ResultApi options;
    public Integer sessionId;

    public ClientSettings(Set scopes, ResultApi options) {
        this.scopes = scopes;
        this.options = options;
    }

    /** Builds the settings of a client that asks for no scopes. */
    public static final class Builder {

        public ClientSettings build() {
            return new ClientSettings(Collections.emptySet(), null);
        }
    }
}
