package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.State;

import collection.AdditionIterator;
import collection.ObservedMap;

import java.util.Map;

/**
 * Ties a saved-state owner to its registry b. Restore and save go through this object.
 */
public final class d_2 {
    public final e_2 a;
    public final c_2 b;

    public d_2(e_2 owner) {
        this.a = owner;
        this.b = new c_2();
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry. A
     * null bundle means there is nothing to restore.
     */
    public final void a(Bundle savedState) {
        e_2 owner = this.a;
        LifecycleRegistry lifecycle = owner.h();
        if (lifecycle.state != State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        c_2 registry = this.b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        // The flag is set last, so a second restore throws.
        registry.c = true;
    }

    /**
     * Restored entries go in first, so any provider registered under the same key replaces them.
     */
    public final void b(Bundle outBundle) {
        c_2 registry = this.b;
        Bundle components = new Bundle();
        if (registry.b != null) {
            components.putAll(registry.b);
        }
        ObservedMap components2 = registry.a;
        components2.getClass();
        AdditionIterator iteratorWithAdditions = new AdditionIterator(components2);
        components2.iterators.put(iteratorWithAdditions, Boolean.FALSE);
        while (iteratorWithAdditions.hasNext()) {
            Map.Entry entry = (Map.Entry) iteratorWithAdditions.next();
            components.putBundle((String) entry.getKey(), ((b_2) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
