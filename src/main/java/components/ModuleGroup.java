package components;

import app.dialog.TaskListener;

import events.TagEvent;

import hu.elvilix.erste.mobilapp.SplashActivity;

/**
 * Step 0 to 4 of the splash screen's startup sequence. What each step checks is not in the tree,
 * so every step passes (1: the walk goes on to the next step).
 */
public final class ModuleGroup extends TagEvent {
    public final SplashActivity activity;
    public final TaskListener owner;
    public final int step;

    public ModuleGroup(SplashActivity activity, TaskListener owner, int step) {
        this.activity = activity;
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final int getCode() {
        return 1;
    }
}
