package signin;

/**
 * The base of the callbacks a sign-in client reports to.
 */
public abstract class ClientBuilderBase {
}
