package callbacks;

import tasks.Task;
import tasks.TaskListenerEntry;

/**
 * Shared task listeners. INSTALL_LISTENER is told when ModuleBroadcaster's install request ends;
 * it does nothing with the result.
 */
public final class TaskCallbacks implements TaskListenerEntry {
    public static final TaskCallbacks INSTALL_LISTENER = new TaskCallbacks();

    @Override
    public void onComplete(Task task) {
    }
}
