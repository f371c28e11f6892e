package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment manager that FragmentActivity.getSupportFragmentManager() hands out: runs committed
 * transactions on the main thread and moves its fragments along with the activity's state (0 none,
 * 1 created, 2 started, 3 resumed).
 */
public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    final List<FragmentTransaction> pending = new ArrayList<>();
    int state;
    boolean stateSaved;
    private final Handler handler = new Handler(Looper.getMainLooper());

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** The added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** True once the activity has saved its state: commits that may not lose state then throw. */
    public boolean isStateSaved() {
        return stateSaved;
    }

    /** Runs the pending transactions now; true when there were any. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean didSomething = false;
        while (!pending.isEmpty()) {
            FragmentTransaction record = pending.remove(0);
            record.run();
            didSomething = true;
        }
        return didSomething;
    }

    public boolean executePendingTransactions() {
        return execPendingActions(true);
    }

    void enqueue(FragmentTransaction record, boolean allowStateLoss) {
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        pending.add(record);
        handler.post(() -> execPendingActions(true));
    }

    void add(Fragment fragment, int containerId, String tag) {
        fragment.host = host;
        fragment.containerId = containerId;
        fragment.tag = tag;
        added.add(fragment);
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            moveTo(fragment, 0);
            fragment.host = null;
        }
    }

    void replace(Fragment fragment, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerId && old != fragment) {
                remove(old);
            }
        }
        add(fragment, containerId, tag);
    }

    void dispatchState(int newState) {
        if (newState >= 2 && newState > state) {
            stateSaved = false;
        }
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    void saveState(Bundle outState) {
        stateSaved = true;
        for (Fragment fragment : added) {
            fragment.C(outState);
        }
    }

    private void moveTo(Fragment fragment, int target) {
        while (fragment.state < target) {
            switch (fragment.state) {
                case 0:
                    fragment.u(null);
                    ViewGroup container = fragment.containerId != 0
                            ? (ViewGroup) host.findViewById(fragment.containerId) : null;
                    View view = fragment.v(LayoutInflater.from(host), container);
                    fragment.view = view;
                    fragment.container = container;
                    if (view != null && container != null) {
                        container.addView(view);
                    }
                    break;
                case 1:
                    fragment.D();
                    break;
                default:
                    fragment.B();
                    break;
            }
            fragment.state++;
        }
        while (fragment.state > target) {
            switch (fragment.state) {
                case 3:
                    fragment.A();
                    break;
                case 2:
                    fragment.E();
                    break;
                default:
                    fragment.x();
                    if (fragment.view != null && fragment.container != null) {
                        fragment.container.removeView(fragment.view);
                    }
                    fragment.view = null;
                    fragment.container = null;
                    fragment.w();
                    break;
            }
            fragment.state--;
        }
    }
}
