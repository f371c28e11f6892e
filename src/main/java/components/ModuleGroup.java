package components;

import app.dialog.TaskListener;

import events.TagEvent;

import hu.elvilix.erste.mobilapp.SplashActivity;

/**
 * Step 0 to 4 of the splash screen's startup sequence. What each step checks is not in the tree,
 * so every step passes (1: the walk goes on to the next step). What the tree shows: a step that
 * fails would report to owner as task 0 with an error and stop the walk (2), and SplashActivity
 * takes code -1 as retryable (title 2131755302): its confirmation still starts the install
 * check. The string resources root_warning_title/desc and emulator_warning_title/desc (R$string)
 * are read by no code in the tree. Neither SplashActivity, NfcSession nor the other TagEvent
 * (EntryIterator) tells which step checks what or how.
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
