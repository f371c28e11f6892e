package androidx.fragment.app;

/** A FragmentTransaction as FragmentManager's callers begin it. */
public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }
}
