/*
 * Shows a splash screen while a chain of startup steps runs, then opens MainActivity. Without the
 * startup extra, onStart dispatches a sequence of five ModuleGroup steps followed by the
 * EntryIterator. onResult then receives task 0, starts an InstallTask, and on that task's success
 * forwards the intent's data URL to MainActivity and finishes. Errors open a dialog whose
 * confirmation either retries the install task or closes the activity. A touch or onStop cancels
 * the running task.
 */
package hu.elvilix.erste.mobilapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import app.data.ErrorDialogs;

import app.settings.DialogCallback;

import app.encoding.NfcSession;

import base.BaseActivity;

import app.dialog.TaskListener;
import app.dialog.TaskResult;

import handlers.ExternalHandle;

import app.proxy.StringTable;

import java.util.List;

import components.ModuleGroup;
import components.EntryIterator;
import components.InstallTask;

public class SplashActivity extends BaseActivity implements TaskListener, DialogCallback
{
    public static final int STATE_INITIAL = 0;

    /**
     * Id of the current InstallTask, used by onResult to tell its result apart from task 0.
     */
    public int pendingTaskId;
    public InstallTask checkTask;
    public EntryIterator flowHelper;
    public String launchUrl;
    public String startupExtra;
    /**
     * Set when task 0 fails with code -1, so confirming the error dialog reruns the install task
     * instead of finishing.
     */
    public boolean retryPending;

    public SplashActivity() {
        this.retryPending = false;
    }

    @Override
    public final void onResult(final int taskId, final TaskResult result)
    {
        // Task 0 starts the install task, which cannot be cancelled, and records its id. An error
        // shows the code and message joined by a separator.
        if (taskId == 0)
        {
            if (!result.isError()) {
                (this.checkTask = new InstallTask(this, this, this, 0)).cancelable = false;
                this.pendingTaskId = this.checkTask.taskId;
                this.checkTask.execute();
            }
            else {
                int titleRes;
                if (result.code == -1) {
                    this.retryPending = true;
                    titleRes = R.string.error_title_retry;
                }
                else {
                    titleRes = R.string.error_title;
                }
                ErrorDialogs.showErrorDialog(this, titleRes, result.code + StringTable.get(3087) + result.message, this);
            }
        }
        else if (taskId == this.pendingTaskId) {
            // On success the step listener is notified before MainActivity starts without
            // animation, and this activity then finishes.
            if (!result.isError()) {
                this.flowHelper.listener.onSuccess();
                final Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra(StringTable.get(3088), this.launchUrl);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.startActivity(mainIntent);
                this.overridePendingTransition(0, 0);
                this.finish();
            }
            else {
                this.flowHelper.listener.onFailure();
                final int titleRes2 = R.string.error_title;
                ErrorDialogs.showErrorDialog(this, titleRes2, this.getResources().getString(titleRes2), this);
            }
        }
    }

    @Override
    public final void onCancel2() {
    }

    @Override
    public final void onConfirm() {
        // Without a pending retry, confirming the dialog closes the splash. With one, a fresh
        // install task starts and the flag is cleared so it retries only once.
        if (!this.retryPending) {
            this.finish();
        }
        else {
            (this.checkTask = new InstallTask(this, this, this, 0)).cancelable = false;
            this.pendingTaskId = this.checkTask.taskId;
            this.checkTask.execute();
            this.retryPending = false;
        }
    }

    /**
     * Left empty, so the back key does nothing during startup.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        // The data URL and the startup extra are captured once here; onStart and onResult read
        // them later.
        this.launchUrl = intent.getDataString();
        this.startupExtra = intent.getStringExtra(StringTable.get(3089));
        final Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(10000);
        final Window window2 = this.getWindow();
        final WindowManager.LayoutParams attrs = window2.getAttributes();
        // The mask clears bits 0x04000000, 0x08000000 and 0x00002000 before the bar colours are
        // made transparent.
        attrs.flags &= 0xf3ffdfff;
        window2.setAttributes(attrs);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        this.setContentView(R.layout.activity_splash);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A null extra runs the full startup sequence. With the extra present, MainActivity opens
        // at once without the launch URL.
        if (this.startupExtra == null) {
            final NfcSession sequence = new NfcSession(2);
            this.flowHelper = new EntryIterator(this, this);
            sequence.cipherText = new ExternalHandle(27, this);
            sequence.addListener(new ModuleGroup(this, this, 0));
            sequence.addListener(new ModuleGroup(this, this, 1));
            sequence.addListener(new ModuleGroup(this, this, 2));
            sequence.addListener(new ModuleGroup(this, this, 3));
            sequence.addListener(new ModuleGroup(this, this, 4));
            sequence.addListener(this.flowHelper);
            final List steps = (List) sequence.holder;
            // With no registered steps the iterator is left null and nothing is dispatched.
            if (steps.isEmpty()) {
                sequence.payload = null;
            }
            else {
                sequence.payload = steps.listIterator();
                sequence.dispatch();
            }
        }
        else {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.finish();
            this.startActivity(intent);
        }
    }

    @Override
    public final void onStop() {
        // Stopping cancels the install task so it does not keep running after the splash leaves
        // the screen.
        this.cancelCheckTask();
        super.onStop();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Any touch-down cancels the check task, and every touch event is consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.cancelCheckTask();
        }
        return true;
    }

    public final void cancelCheckTask() {
        final AsyncTask task = this.checkTask;
        if (task != null) {
            // cancel(true) may interrupt the running task. The field is then cleared, so repeated
            // calls do nothing.
            if (!task.isCancelled()) {
                this.checkTask.cancel(true);
            }
            this.checkTask = null;
        }
    }
}
