package app.encoding;

import com.google.android.gms.internal.measurement.v1_2;

/** Told of each measurement event to send. */
public interface MeasurementListener {
    void onEvent(v1_2 event);
}
