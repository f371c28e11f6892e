/*
 * Base AsyncTask that shows a non-cancelable loading dialog before running and closes it
 * afterwards. When done, it passes the TaskResult to the listener and removes the task from a
 * static registry. Every instance gets an id from a global counter; tracked tasks are stored under
 * that id until onPostExecute runs. Show and close happen only in the AsyncTask callbacks, so they
 * run on the UI thread.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.proxy.StringTable;

import app.secure.KeystoreCipher;

import app.token.MultiTypeHolder;
import hu.elvilix.erste.mobilapp.R;

public abstract class LoadingDialogTask extends AsyncTask {

	/**
	 * Registry of tracked tasks keyed by task id; entries are removed in onPostExecute.
	 */
	public static final SparseArray tasks;

	/**
	 * Shared counter, not synchronized, so ids stay unique only while tasks are built on one
	 * thread.
	 */
	public static int taskCounter;

	/**
	 * Global switch; when false, no task shows a loading dialog.
	 */
	public static boolean dialogEnabled;

	public boolean cancelable;
	public TaskListener listener;
	public Handler handler;
	public int taskId;
	public Dialog dialog;
	public Context context;
	public TextView messageView;
	public TextView subMessageView;

	static {
		LoadingDialogTask.taskCounter = 0;
		tasks = new SparseArray();
		LoadingDialogTask.dialogEnabled = true;
	}

	public LoadingDialogTask(final Context context, final TaskListener listener, final boolean track) {
		super();
		this.taskId = 0;
		this.listener = null;
		this.cancelable = true;
		this.dialog = null;
		this.context = null;
		this.listener = listener;
		this.context = context;
		// Pre-increment, so the first task gets id 1 and 0 never names a task.
		this.taskId = ++LoadingDialogTask.taskCounter;
		// Untracked tasks still use up an id but never enter the registry.
		if (track) {
			LoadingDialogTask.tasks.put(this.taskId, this);
		}
		new MultiTypeHolder(Integer.valueOf(10)).fourth = new KeystoreCipher(this);
	}

	@Override
	public final void onPostExecute(final Object result) {
		final TaskResult taskResult = (TaskResult) result;
		if (this.dialog != null && this.dialog.isShowing()) {
			try {
				this.dialog.cancel();
			} catch (Exception ex) {
			}
			this.dialog = null;
		}
		// Read the id before notifying, so the removal below uses the same key.
		final int taskId = this.taskId;
		if (this.listener != null) {
			this.listener.onResult(taskId, taskResult);
		}
		if (LoadingDialogTask.tasks.get(taskId) != null) {
			LoadingDialogTask.tasks.remove(taskId);
		}
	}

	@Override
	public final void onPreExecute() {
		// A dialog is shown only when there is a context, the task is cancelable and dialogs are
		// globally enabled.
		if (this.context != null && this.cancelable && LoadingDialogTask.dialogEnabled) {
			// Closes any dialog left from a previous run so that two never stack.
			if (this.dialog != null && this.dialog.isShowing()) {
				try {
					this.dialog.cancel();
				} catch (Exception ex) {
				}
				this.dialog = null;
			}
			final Dialog dialog;
			(dialog = new Dialog(this.context)).getWindow().setBackgroundDrawableResource(17170445);
			dialog.getWindow().setDimAmount(0.0f);
			this.handler = new Handler();
			final View inflate = dialog.getLayoutInflater().inflate(R.layout.dialog_loading, (ViewGroup) null);
			dialog.setContentView(inflate);
			this.messageView = (TextView) inflate.findViewById(R.id.loading_message);
			final String loadingText = StringTable.get(16120);
			this.messageView.setText((CharSequence) loadingText);
			(this.subMessageView = (TextView) inflate.findViewById(R.id.loading_sub_message)).setText(
					(CharSequence) loadingText);
			// The user cannot dismiss the dialog, so only onPostExecute closes it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			this.dialog = dialog;
			// A BadTokenException, thrown when the window can no longer be shown, is swallowed.
			// The field still holds the dialog, but isShowing() is false, so onPostExecute skips
			// cancel.
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException ex2) {
			}
		}
	}
}
