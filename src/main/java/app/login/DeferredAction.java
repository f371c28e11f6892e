/*
 * A Runnable that LoginFlow hands to showUpdateNotice to carry on after the notice. Action 0
 * continues through the flow's onStart. Any other action clears the session key and shows a stored
 * error message. If clearing the key throws, the run ends silently and shows nothing.
 */
package app.login;

import app.errors.CryptoException;
import app.proxy.StringTable;
import app.push.DeviceSession;

public final class DeferredAction implements Runnable {

    public final int action;
    public final LoginFlow owner;

    public DeferredAction(LoginFlow owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LoginFlow flow = this.owner;
        switch (this.action) {
            default:
                try {
                    DeviceSession session = DeviceSession.current;
                    session.setKey(null);
                    String errMsg = StringTable.get(18128);
                    flow.showError(errMsg);
                    return;
                } catch (CryptoException ce) {
                    return;
                }
            case 0:
                flow.onStart();
                return;
        }
    }
}
