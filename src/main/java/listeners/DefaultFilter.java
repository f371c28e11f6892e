package listeners;

import com.google.android.gms.internal.measurement.v1_2;

import java.util.Map;

import tasks.Task;
import tasks.TaskListenerEntry;

/**
 * Task listener of the client plumbing, picked by kind. 19: the call's task (second) has
 * completed, so the status helper (first) stops tracking it.
 */
public final class DefaultFilter implements TaskListenerEntry {

    public final Object first;
    public final Object second;

    public DefaultFilter(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(Task task) {
        ((Map) ((v1_2) first).H).remove(second);
    }
}
