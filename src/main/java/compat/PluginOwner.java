package compat;

import app.core2.ActionDispatcher;

/**
 * One camera's characteristics as the size selection sees them: its quirk list.
 */
public final class PluginOwner {
    public final ActionDispatcher quirks;

    public PluginOwner(ActionDispatcher quirks) {
        this.quirks = quirks;
    }
}
