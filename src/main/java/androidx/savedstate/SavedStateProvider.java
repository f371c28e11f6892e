package androidx.savedstate;

import android.os.Bundle;

/**
 * The state one component saves.
 */
public interface SavedStateProvider {

    Bundle saveState();
}
