package app.beacon;

import app.login.ResultListener;
import app.login.StatusListener;
import app.proxy.StringTable;
import app.secure.JsonResponseTask;
import app.secure.PinVerifier;

/**
 * The outcome of a ViCA item's request (kind 2, sent in mode 0) or verification (kind 3, mode 1);
 * accepted tells which answer the page gave. Success (onCancelled, as the flows report it) posts
 * the item to the ViCA page again; a failure shows its message in the task's dialog for that
 * mode.
 */
public final class RequestCallback implements ResultListener, StatusListener {
    public final JsonResponseTask owner;
    public final int kind;

    public RequestCallback(JsonResponseTask owner, boolean accepted, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCancelled() {
        this.owner.onDataRequested();
    }

    @Override
    public final void onFailure(int code, String message) {
        JsonResponseTask task = this.owner;
        PinVerifier verifier = new PinVerifier(task.flowScreen, task.requestId);
        if (this.kind == 2) {
            task.flowScreen.m(StringTable.get(18634), message, StringTable.get(18635), verifier);
        } else {
            task.flowScreen.m(StringTable.get(18638), message, StringTable.get(18639), verifier);
        }
    }
}
