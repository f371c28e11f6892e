/*
 * Serves three roles. get returns the current SharedInstance, the ViewModel factory builds a
 * FragmentManagerViewModel, and the ProviderFactory create builds a Result from a permission check
 * and a value lookup. How create combines those two lookups depends on mode, which is fixed per
 * instance: 10 from the no-argument constructor and 0 for the shared sInstance. The remaining hook
 * methods do nothing, or hand back their argument unchanged.
 */
package app.encoding;

import android.content.Context;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.proxy.StringTable;
import app.webview.DownloadInfo;
import checks.Analytics;
import ipc.ProviderFactory;
import ipc.Result;
import ipc.ResultProvider;
import provider.InstanceProvider;
import shared.SharedInstance;

import java.util.Objects;

public class InputCallbacks implements androidx.lifecycle.Factory, InstanceProvider, ProviderFactory {
    /**
     * Filled lazily by ensureInstance and never reset in this class.
     */
    public static InputCallbacks sInstance;
    public final int mode;

    public InputCallbacks() {
        this.mode = 10;
    }

    public InputCallbacks(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object get() {
        SharedInstance current = SharedInstance.current;
        // Fails with a NullPointerException carrying a StringTable message if
        // SharedInstance.current has not been set yet.
        Objects.requireNonNull(current, StringTable.get(14335));
        return current;
    }

    /**
     * Only the first call creates sInstance, with mode 0; later calls leave the existing instance
     * in place.
     */
    public static synchronized void ensureInstance() {
        synchronized (InputCallbacks.class) {
            if (sInstance == null) {
                sInstance = new InputCallbacks(0);
            }
        }
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // cls is ignored, so every request gets a FragmentManagerViewModel.
        return new androidx.fragment.app.FragmentManagerViewModel(true);
    }

    public void onReset() {
    }

    public void onTextCommitted(String str) {
    }

    public void onCountChanged(int i) {
    }

    public void onTitleChanged(String str) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void onDataChanged(String msg, char[] chars, String msg2, String msg3) {
    }

    public void onBufferChanged(char[] chars, char[] chars2) {
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public void onSessionStart() {
    }

    public void onStop() {
    }

    public void onFinish() {
    }

    public void onEvent(DownloadInfo downloadInfo) {
    }

    public void onNameSet(String name) {
    }

    public void onValueSet(String value) {
    }

    public void onTagAdded(String tag) {
    }

    public void openDownload(String downloadId) {
    }

    public void onItemAdded(Analytics analytics) {
    }

    public void onItemRemoved(Analytics analytics) {
    }

    public void onDetailsChanged(String s, String s2, String s3) {
    }

    public void onLabelChanged(String label) {
    }

    public void onHintChanged(String hint) {
    }

    @Override
    public final Result create(Context context, String name, ResultProvider resultProvider) {
        // Only mode 11 takes the permission-first path; every other mode, including 0 and 10, uses
        // the default branch.
        switch (this.mode) {
            case 11: {
                Result result = new Result();
                result.permission = resultProvider.checkPermission(context, name, true);
                // A nonzero permission gives state 1 without reading the value. Otherwise a
                // nonzero value gives state -1, and if both are zero state is not assigned here.
                if (result.permission != 0) {
                    result.state = 1;
                } else {
                    result.value = resultProvider.getValue(context, name);
                    if (result.value != 0) {
                        result.state = -1;
                    }
                }
                return result;
            }
            default: {
                Result result = new Result();
                result.value = resultProvider.getValue(context, name);
                // The third argument to checkPermission is true only when the value read first is
                // 0.
                result.permission = result.value != 0 ? resultProvider.checkPermission(context, name, false) : resultProvider.checkPermission(context, name, true);
                int i = result.value;
                // If both are zero, state is 0. Otherwise the larger one decides, with ties going
                // to the value: value 2 and permission 5 give 1, while 5 and 5 give -1.
                if (i == 0 && result.permission == 0) {
                    result.state = 0;
                } else {
                    result.state = i >= result.permission ? -1 : 1;
                }
                return result;
            }
        }
    }
}
