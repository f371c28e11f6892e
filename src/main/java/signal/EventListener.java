package signal;

/**
 * Told when an operation is cancelled.
 */
public interface EventListener {
    void onCancel();
}
