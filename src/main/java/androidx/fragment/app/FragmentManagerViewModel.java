package androidx.fragment.app;

/** The view model holding a fragment manager's retained state. */
public final class FragmentManagerViewModel extends androidx.lifecycle.ViewModel {

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
    }
}
