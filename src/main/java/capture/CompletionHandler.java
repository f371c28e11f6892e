package capture;

/**
 * Runnable hub of the capture code; kind picks the job. Kind 2 is the job that does nothing, run
 * when a job could not be scheduled and nothing is left to undo.
 */
public final class CompletionHandler implements Runnable {
    public final int kind;

    public CompletionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            default:
                return;
        }
    }
}
