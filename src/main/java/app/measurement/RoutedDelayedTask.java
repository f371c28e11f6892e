package app.measurement;

import android.os.SystemClock;

/**
 * A DelayedTask whose run depends on its case: 0, the idle alarm of MeasurementServiceClient,
 * disconnects a connected client; 1, its retry alarm, does nothing; 2, SessionTimer's timeout,
 * records the session so far.
 */
public final class RoutedDelayedTask extends DelayedTask {
    private final Object target;
    private final int caseNo;

    public RoutedDelayedTask(Object target, AppContext context, int caseNo) {
        super(context);
        this.target = target;
        this.caseNo = caseNo;
    }

    @Override
    public void runTask() {
        switch (caseNo) {
            case 0: {
                MeasurementServiceClient client = (MeasurementServiceClient) target;
                client.checkThread();
                if (client.isConnected()) {
                    client.disconnect();
                }
                return;
            }
            case 1:
                return;
            default:
                ((SessionTimer) target).recordSession(false, false, SystemClock.elapsedRealtime());
        }
    }
}
