package androidx.fragment.app;

/** The view model holding a fragment manager's retained state. */
public final class k0_2 extends androidx.lifecycle.k0_2 {

    public k0_2(boolean stateAutomaticallySaved) {
    }
}
