package params;

import android.os.Handler;

/**
 * Where the callbacks of a capture session being opened are delivered (its handler).
 */
public final class EventParams {
    public final Handler handler;

    public EventParams(Handler handler) {
        this.handler = handler;
    }
}
