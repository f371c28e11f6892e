package secure;

/**
 * Callbacks of a secure action: it failed, its dialog was dismissed, and the object it acts on.
 */
public interface ActionCallbacks {
    void onFailed();

    void onDismiss();

    Object get();
}
