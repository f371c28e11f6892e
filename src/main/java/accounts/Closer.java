package accounts;

/**
 * Releases what it holds once the store it was registered with is done with it.
 */
public interface Closer {

    void release(AccountStore store);
}
