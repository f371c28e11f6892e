/*
 * Holds a target, a callback and a scheduling flag, and their meaning depends on the constructor
 * used. In the feature-call form, target is a Feature array and scheduled is true only when
 * features exist and the flag is set. There copy() wraps a holder whose callback is an
 * ApiCallback, and invokeCallback reaches that ApiCallback through the wrapped holder. In the
 * bottom sheet form, callback is a Runnable that postUpdate posts on the next animation frame.
 */
package api.internal;

import android.os.RemoteException;
import android.view.View;

import view.ViewCompatApi;
import viewsupport.ViewCompatTags;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import app.proxy.StringTable;
import checks.Preconditions;
import common.Feature;
import service.RemoteClient;
import tasks.ErrorReporter;

public final class CallHolder {

    public Object target;
    public Object callback;

    public boolean scheduled;

    public int pendingValue;

    public CallHolder(CallHolder callHolder, Feature[] features, boolean scheduled, int tempValue) {
        this.callback = callHolder;
        this.target = features;
        this.scheduled = (features != null) && scheduled;
        this.pendingValue = tempValue;
    }

    public CallHolder(BottomSheetBehavior behavior) {
        this.target = behavior;
        callback = new androidx.activity.b_2(17, this);
    }

    public CallHolder(int i) {
        this.scheduled = true;
        this.pendingValue = 0;
    }

    public CallHolder(String str, boolean z) {
        this.target = StringTable.lookup(9326);
        this.callback = str;
        this.pendingValue = 4225;
        this.scheduled = z;
    }

    /**
     * Rejects a holder that has no ApiCallback before copying it.
     */
    public final CallHolder copy() {
        boolean z = (ApiCallback) callback != null;
        Preconditions.checkArgument(StringTable.lookup(9327), z);
        return new CallHolder(this, (Feature[]) target, scheduled, pendingValue);
    }

    /**
     * Does nothing when the behavior's R_2 reference is missing or cleared. Otherwise it stores
     * the value and posts the runnable only if none is already scheduled, so repeated calls
     * collapse into one post.
     */
    public final void postUpdate(int pendingValue) {
        Object obj = this.target;
        if (((BottomSheetBehavior) obj).R_2 == null || ((BottomSheetBehavior) obj).R_2.get() == null) {
            return;
        }
        this.pendingValue = pendingValue;
        if (scheduled) {
            return;
        }
        View view = (View) ((BottomSheetBehavior) this.target).R_2.get();
        Runnable runnable = (Runnable) this.callback;
        WeakHashMap weakHashMap = ViewCompatTags.tagMap;
        ViewCompatApi.postOnAnimation(view, runnable);
        scheduled = true;
    }

    /**
     * Only valid on holders built by copy(), whose callback is the original holder.
     */
    public final void invokeCallback(RemoteClient client, ErrorReporter taskSource) throws RemoteException {
        ((ApiCallback) ((CallHolder) callback).callback).call(client, taskSource);
    }
}
