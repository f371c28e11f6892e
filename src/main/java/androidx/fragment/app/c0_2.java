package androidx.fragment.app;

import androidx.activity.result.b_2;

/** A fragment's activity-result callback: b receives the result. */
public interface c0_2 extends b_2 {
    void b(Object result);
}
