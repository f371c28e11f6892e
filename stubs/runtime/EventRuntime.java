// Stand-in for the event runtime (queueing and uploading events to the backend), which can't be had.
package runtime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import destinations.Destinations;
import events.EncodedEvent;

/**
 * Keeps every sent event in sent, in order, instead of uploading it to the backend (see
 * destinations.Destinations).
 */
public final class EventRuntime {
    private static EventRuntime instance;

    public final List<EncodedEvent> sent = new ArrayList<>();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new EventRuntime();
        }
    }

    public static synchronized EventRuntime getInstance() {
        return instance;
    }

    public SinkFactory newFactory(Destinations destination) {
        return () -> event -> {
            synchronized (sent) {
                sent.add(event);
            }
        };
    }
}
