package components;

import app.dialog.TaskListener;

import events.TagEvent;

import hu.elvilix.erste.mobilapp.SplashActivity;

/**
 * Step 0 to 4 of the splash screen's startup sequence. A step checks nothing and passes (1: the
 * walk goes on to the next step). A step that failed would report to owner as task 0 with an
 * error and stop the walk (2), and SplashActivity takes code -1 as retryable (title R.string.error_title_retry):
 * its confirmation still starts the install check. No code reads the string resources
 * root_warning_title/desc and emulator_warning_title/desc (R$string).
 */
public final class ModuleGroup extends TagEvent {
    public final TaskListener owner;
    public final int step;

    public ModuleGroup(SplashActivity activity, TaskListener owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final int getCode() {
        return 1;
    }
}
