package androidx.lifecycle;

import java.util.ArrayList;

/**
 * LifecycleRegistry: the owner's current state (H) and its observers (added by g).
 */
public final class s_2 {

    public l_2 H = l_2.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public final void g(Object observer) {
        observers.add(observer);
    }
}
