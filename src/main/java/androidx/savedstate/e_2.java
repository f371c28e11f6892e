package androidx.savedstate;

import androidx.lifecycle.LifecycleRegistry;

/**
 * SavedStateRegistryOwner: has a lifecycle (h()).
 */
public interface e_2 {

    LifecycleRegistry h();
}
