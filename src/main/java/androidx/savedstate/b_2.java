package androidx.savedstate;

import android.os.Bundle;

/**
 * R8-renamed SavedStateProvider: the state one component saves (a()).
 */
public interface b_2 {

    Bundle a();
}
