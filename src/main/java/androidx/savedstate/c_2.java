package androidx.savedstate;

import android.os.Bundle;

import collection.ObservedMap;

/**
 * SavedStateRegistry: the providers by key (a), the state restored from the last save
 * (b) and whether it has been restored (c).
 */
public final class c_2 {

    public final ObservedMap a = new ObservedMap();
    public Bundle b;
    public boolean c;
}
