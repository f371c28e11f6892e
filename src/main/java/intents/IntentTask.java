package intents;

import android.content.Intent;

/**
 * Handles one intent a service was started with.
 */
public abstract class IntentTask {

    public abstract void handleIntent(Intent intent);
}
