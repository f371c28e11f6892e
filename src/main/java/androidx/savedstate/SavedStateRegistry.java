package androidx.savedstate;

import android.os.Bundle;

import collection.ObservedMap;

/**
 * The providers by key, the state restored from the last save and whether it has been restored.
 */
public final class SavedStateRegistry {

    public final ObservedMap components = new ObservedMap();
    public Bundle restoredState;
    public boolean restored;
}
