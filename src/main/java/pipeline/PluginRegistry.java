package pipeline;

import analysis.ExecutorProvider;

import app.core2.ActionDispatcher;

import compat.PluginOwner;

import java.util.concurrent.Executor;

/**
 * Finds the quirk list of a camera and the executor of the capture pipeline.
 */
public final class PluginRegistry {
    private PluginRegistry() {
    }

    public static ActionDispatcher dispatcherFor(PluginOwner owner) {
        return owner.quirks;
    }

    public static Executor executor() {
        return ExecutorProvider.get();
    }
}
