package app.task;

import android.os.Bundle;

/**
 * Told of an event by its code, with the event's data.
 */
public interface EventCallback {

    void onEvent(int code, Bundle data);
}
