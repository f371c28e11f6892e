/*
 * A Fragment that keeps a synchronized map of named LifecycleCallback objects and forwards its own
 * hooks to each of them. The state field records which hook ran last. u stores the saved bundle
 * and gives each callback its own sub-bundle, C writes each callback's state under its name, and s
 * forwards activity results.
 */
package api.internal;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import collection.IntKeyMap;

public final class LifecycleFragment extends androidx.fragment.app.Fragment implements ActivityHost {
    static {
        new WeakHashMap();
    }

    public Bundle savedBundle;

    /**
     * The string keys double as bundle keys in C and u, so each callback gets back the sub-bundle
     * it saved under the same name.
     */
    public final Map lifecycleCallbacks = Collections.synchronizedMap(new IntKeyMap());

    /**
     * This is 0 until u runs; u sets it to 1, D to 2, B to 3, E to 4 and w to 5.
     */
    public int state = 0;

    /**
     * Sets state 3 and calls d() on every registered callback.
     */
    public final void B() {
        this.called = true;
        this.state = 3;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).d();
        }
    }

    /**
     * Each callback fills a fresh Bundle, which is stored in the outgoing bundle under that
     * callback's key.
     */
    public final void C(Bundle bundle) {
        for (Map.Entry entry : (Set<Map.Entry>) this.lifecycleCallbacks.entrySet()) {
            Bundle bundle2 = new Bundle();
            ((LifecycleCallback) entry.getValue()).e(bundle2);
            bundle.putBundle((String) entry.getKey(), bundle2);
        }
    }

    public final void D() {
        this.called = true;
        this.state = 2;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).f();
        }
    }

    public final void E() {
        this.called = true;
        this.state = 4;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).g();
        }
    }

    public final void e(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.e(str, fileDescriptor, printWriter, strArr);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    /**
     * Forwards the request code, result code and data to every callback after the base handling.
     */
    public final void s(int i, int i2, Intent intent) {
        super.s(i, i2, intent);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).b(i, i2, intent);
        }
    }

    public final void u(Bundle bundle) {
        super.u(bundle);
        this.state = 1;
        this.savedBundle = bundle;
        // Each callback receives null when there is no saved bundle or no entry under its name.
        for (Map.Entry entry : (Set<Map.Entry>) this.lifecycleCallbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).c(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    public final void w() {
        this.called = true;
        this.state = 5;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }
}
