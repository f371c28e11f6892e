package accounts;

/**
 * A store that tells its Closers when to release what they hold.
 */
public interface AccountStore {
}
