package app.secure;

/** Something the user can ask to try again. */
public interface Retryable {
    void retry();
}
