package androidx.biometric;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * The biometric prompt of a host activity or fragment (a holds the host's fragment manager, where
 * the prompt's fragment goes; the executor and callback that receive the results are kept in the
 * host's x_2), or, made from a context alone, what BiometricManager reads the device through.
 */
public class t_2 {
    public final Object a;
    public final Context context;

    public t_2(Context context) {
        this.a = null;
        this.context = context;
    }

    public t_2(FragmentActivity activity, Executor executor, Object callback) {
        this.a = activity.getSupportFragmentManager();
        this.context = activity;
        x_2 host = x_2.of(activity);
        host.executor = executor;
        host.callback = callback;
    }

    public t_2(androidx.fragment.app.Fragment fragment, Executor executor, Object callback) {
        this.a = fragment.requireActivity().getSupportFragmentManager();
        this.context = fragment.J();
        x_2 host = x_2.of(fragment.requireActivity());
        host.executor = executor;
        host.callback = callback;
    }
}
