/*
 * An abstract LifecycleCallback that also listens for dialog cancellation; it adds no members of
 * its own.
 */
package api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class LifecycleDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
}
