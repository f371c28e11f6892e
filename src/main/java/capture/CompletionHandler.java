package capture;

/**
 * Runnable hub of the capture code; kind picks the job. Kind 2, the one made, is the job that does
 * nothing, run when a job could not be scheduled and nothing is left to undo.
 */
public final class CompletionHandler implements Runnable {
    public CompletionHandler(int kind) {
    }

    @Override
    public final void run() {
    }
}
