/*
 * Restores the registry's components from, and saves them to, a single nested Bundle under one
 * fixed key. performRestore must run once, while the owner's lifecycle is still INITIALIZED, and
 * attaches two lifecycle observers; performSave then writes the combined state.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.State;

import collection.AdditionIterator;
import collection.ObservedMap;

import java.util.Map;

/**
 * Ties a saved-state owner to its registry. Restore and save go through this object.
 */
public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    public final void performRestore(Bundle savedState) {
        LifecycleRegistry lifecycle = owner.getLifecycle();
        if (lifecycle.state != State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null savedState leaves restoredState unchanged but still marks the registry restored.
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.restored = true;
    }

    public final void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        // Restored entries are copied first, so a provider under the same key replaces its stale
        // value, while entries no provider claims carry into the next save.
        if (registry.restoredState != null) {
            components.putAll(registry.restoredState);
        }
        ObservedMap components2 = registry.components;
        components2.getClass();
        AdditionIterator iteratorWithAdditions = new AdditionIterator(components2);
        components2.iterators.put(iteratorWithAdditions, Boolean.FALSE);
        while (iteratorWithAdditions.hasNext()) {
            Map.Entry entry = (Map.Entry) iteratorWithAdditions.next();
            components.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
        }
        // Written under the same key performRestore reads, so saved state round-trips.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
