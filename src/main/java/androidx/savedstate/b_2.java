package androidx.savedstate;

import android.os.Bundle;

/**
 * SavedStateProvider: the state one component saves (a()).
 */
public interface b_2 {

    Bundle a();
}
