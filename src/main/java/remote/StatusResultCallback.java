package remote;

import api.internal.StatusCallbackStub;
import tasks.ErrorReporter;

/**
 * The binder callback a remote call answers with a Status; completes taskSource with it.
 */
public final class StatusResultCallback extends StatusCallbackStub {

    public final ErrorReporter taskSource;

    public StatusResultCallback(ErrorReporter taskSource) {
        this.taskSource = taskSource;
    }
}
