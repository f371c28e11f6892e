package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;

/** A fragment's activity-result callback: b receives the result. */
public interface c0_2 extends ActivityResultCallback {
    void b(Object result);
}
