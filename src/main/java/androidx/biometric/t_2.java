package androidx.biometric;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * The biometric prompt of a host activity or fragment (fragmentManager is the host's, where the
 * prompt's fragment goes; the executor and callback that receive the results are kept in the
 * host's BiometricViewModel), or, made from a context alone, what BiometricManager reads the device
 * through.
 */
public class t_2 {
    public final Object fragmentManager;
    public final Context context;

    public t_2(Context context) {
        this.fragmentManager = null;
        this.context = context;
    }

    public t_2(FragmentActivity activity, Executor executor, Object callback) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
        BiometricViewModel host = BiometricViewModel.of(activity);
        host.executor = executor;
        host.callback = callback;
    }

    public t_2(androidx.fragment.app.Fragment fragment, Executor executor, Object callback) {
        this.fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        this.context = fragment.J();
        BiometricViewModel host = BiometricViewModel.of(fragment.requireActivity());
        host.executor = executor;
        host.callback = callback;
    }
}
