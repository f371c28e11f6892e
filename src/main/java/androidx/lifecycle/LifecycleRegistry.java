package androidx.lifecycle;

import java.util.ArrayList;

/**
 * The lifecycle of an owner: its current state and its observers.
 */
public final class LifecycleRegistry {

    public State state = State.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public final void addObserver(Object observer) {
        observers.add(observer);
    }
}
