package androidx.fragment.app;

/** A fragment transaction under its support names (the same record as a_2). */
public class BackStackRecord extends a_2 {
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
