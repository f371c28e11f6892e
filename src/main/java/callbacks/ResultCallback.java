package callbacks;

/**
 * Receives the result of work run elsewhere.
 */
public interface ResultCallback {

    void onResult(Object result);
}
