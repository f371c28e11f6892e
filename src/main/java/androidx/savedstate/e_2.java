package androidx.savedstate;

import androidx.lifecycle.s_2;

/**
 * SavedStateRegistryOwner: has a lifecycle (h()).
 */
public interface e_2 {

    s_2 h();
}
