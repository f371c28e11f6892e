package biometric;

import android.os.CancellationSignal;
import android.support.v4.media.c_2;

import androidx.biometric.t_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.proxy.StringTable;

/**
 * Cancels the biometric prompt of owner: the prompt's fragment (under the tag the prompt was
 * added with) leaves its fragment manager.
 */
public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final c_2 owner;

    public CancelListener(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        FragmentManager fragmentManager = (FragmentManager) ((t_2) owner.f).fragmentManager;
        Fragment fragment = fragmentManager.findFragmentByTag(StringTable.get(8087));
        if (fragment != null) {
            FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
            transaction.remove(fragment);
            transaction.commitInternal(true);
        }
    }
}
