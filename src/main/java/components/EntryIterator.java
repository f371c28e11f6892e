package components;

import accessibility.BiometricCallbackWrapper;

import app.dialog.TaskListener;
import app.dialog.TaskResult;

import events.TagEvent;

import hu.elvilix.erste.mobilapp.SplashActivity;

/**
 * The last step of the splash screen's startup sequence: reaching it means every step before it
 * passed, which it reports to owner as the sequence's result (task 0, success). The walk then
 * waits here for the install check, whose outcome the host hands to listener.
 */
public final class EntryIterator extends TagEvent {
    public final SplashActivity activity;
    public final TaskListener owner;
    public final Outcome listener;

    public EntryIterator(SplashActivity activity, TaskListener owner) {
        this.activity = activity;
        this.owner = owner;
        this.listener = new Outcome(this);
    }

    /** 2 stops the walk at this step. */
    @Override
    public final int getCode() {
        this.owner.onResult(0, new TaskResult(0, null, null));
        return 2;
    }

    /**
     * The install check's outcome: a success lets the walk go on past the step, a failure cancels
     * the host's check.
     */
    public static final class Outcome {
        public final EntryIterator step;

        public Outcome(EntryIterator step) {
            this.step = step;
        }

        public final void onSuccess() {
            ((BiometricCallbackWrapper) this.step.callback).onRetry();
        }

        public final void onFailure() {
            ((BiometricCallbackWrapper) this.step.callback).onSplashReady();
        }
    }
}
