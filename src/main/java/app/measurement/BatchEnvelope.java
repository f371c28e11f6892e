package app.measurement;

import com.google.android.gms.internal.measurement.BundleProto;
import com.google.android.gms.internal.measurement.EventProto;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored bundle that AppEventHandler.processBatch prepares for upload: the bundle read back,
 * the events read for it and the row ids they came from (the rows deleted once it is saved).
 */
public final class BatchEnvelope {
    public BundleProto bundle;
    public List events;
    public List rowIds;

    public BatchEnvelope(AppEventHandler owner) {
    }

    public void setBundle(BundleProto bundle) {
        this.bundle = bundle;
    }

    /** Takes one event read from row rowId; true while more may follow. */
    public boolean addEvent(long rowId, EventProto event) {
        if (events == null) {
            events = new ArrayList();
            rowIds = new ArrayList();
        }
        events.add(event);
        rowIds.add(rowId);
        return true;
    }
}
