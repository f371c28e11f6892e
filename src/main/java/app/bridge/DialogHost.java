package app.bridge;

import android.app.Activity;

/**
 * The owner of a kind-26 BindingHandler dialog: the activity that shows it and the step that waits
 * on the answer. Confirming starts the activity's intent there, cancelling resumes the step (kind
 * 26); other kinds resume on confirm and abort on cancel.
 */
public final class DialogHost {
    public Activity activity;
    public Listener listener;

    /** The step waiting on the dialog. */
    public interface Listener {
        void resume();

        void abort();
    }
}
