package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment transaction: ops are recorded, then run on the manager's thread after commit. Op 1
 * adds, op 2 replaces whatever sits in the container, op 3 removes.
 */
public class FragmentTransaction {
    final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();
    private boolean committed;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Records op on fragment for the container with the tag. */
    public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, fragment, containerId, tag});
    }

    /** Records the removal of fragment. */
    public final void remove(Fragment fragment) {
        ops.add(new Object[]{3, fragment, 0, null});
    }

    /** Commits; with allowStateLoss false a commit after the state was saved throws. */
    public final int commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this, allowStateLoss);
        return -1;
    }

    void run() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case 1:
                    manager.add(fragment, (Integer) op[2], (String) op[3]);
                    break;
                case 2:
                    manager.replace(fragment, (Integer) op[2], (String) op[3]);
                    break;
                default:
                    manager.remove(fragment);
                    break;
            }
        }
    }
}
