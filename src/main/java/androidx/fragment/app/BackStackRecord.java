package androidx.fragment.app;

/** A FragmentTransaction with its ops added and committed under their support names. */
public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }

    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        e(containerViewId, fragment, tag, opcmd);
    }

    public final int commitInternal(boolean allowStateLoss) {
        return d(allowStateLoss);
    }
}
