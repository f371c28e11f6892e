package signin;

import g3.ScopeRequest;

/**
 * The base of the callbacks a sign-in client reports to.
 */
public abstract class ClientBuilderBase implements ScopeRequest {
}
