package app.events;

import android.os.Bundle;

/** Takes the app's analytics events: a name and its parameters. */
public interface EventSink {
    void logEvent(String name, Bundle params);
}
