package androidx.savedstate;

import androidx.lifecycle.s_2;

/**
 * R8-renamed SavedStateRegistryOwner: has a lifecycle (h()).
 */
public interface e_2 {

    s_2 h();
}
