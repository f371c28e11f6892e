/*
 * Contract for a client that can be disconnected and given a listener for scope requests.
 */
package app.auth;

import g3.ScopeRequest;

import j2.ClientApi;

public interface ClientCallbacks extends ClientApi {
	void disconnect();

	void setListener(final ScopeRequest listener);
}
