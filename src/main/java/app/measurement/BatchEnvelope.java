package app.measurement;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.u0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored bundle that AppEventHandler.processBatch prepares for upload: the bundle read back,
 * the events read for it and the row ids they came from (the rows deleted once it is saved).
 */
public final class BatchEnvelope {
    public b1_2 bundle;
    public List events;
    public List rowIds;

    public BatchEnvelope(AppEventHandler owner) {
    }

    public void setBundle(b1_2 bundle) {
        this.bundle = bundle;
    }

    /** Takes one event read from row rowId; true while more may follow. */
    public boolean addEvent(long rowId, u0_2 event) {
        if (events == null) {
            events = new ArrayList();
            rowIds = new ArrayList();
        }
        events.add(event);
        rowIds.add(rowId);
        return true;
    }
}
