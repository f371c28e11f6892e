package g3;

/**
 * The callbacks a sign-in client reports to.
 */
public interface ScopeRequest {
}
