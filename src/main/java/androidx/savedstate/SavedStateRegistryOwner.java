package androidx.savedstate;

import androidx.lifecycle.LifecycleRegistry;

/**
 * An owner of saved state: has a lifecycle.
 */
public interface SavedStateRegistryOwner {

    LifecycleRegistry getLifecycle();
}
