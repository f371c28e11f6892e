/*
 * Dispatcher driven from the main thread that owns a queue, a pending list, a paused flag and a
 * current TaskState. onResult does not pass the result on; it posts an EventParams bound to this
 * dispatcher to the main-thread executor. logStatus polls the queue only when the dispatcher is
 * not paused and the current state's counter reports a nonzero available count.
 */
package app.camera2;

import android.util.Log;

import app.config.Encoding;
import app.config.Listener;
import app.config.Message;
import app.core.MultiHandler;
import app.core.ThreadGuard;
import app.proxy.StringTable;

import core.TaskExecutors;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskDispatcher implements Listener {
	public final MultiHandler owner;
	public final ArrayList pending;
	public final ArrayDeque queue;
	public boolean paused;
	public TaskState current;

	public TaskDispatcher(MultiHandler owner) {
		this.queue = new ArrayDeque();
		this.paused = false;
		ThreadGuard.checkMainThread();
		this.owner = owner;
		this.pending = new ArrayList();
	}
	public final void reset() {
		ThreadGuard.checkMainThread();
		new Message(3, StringTable.get(10767), null);
		Iterator it = this.queue.iterator();
		if (it.hasNext()) {
			android.support.v4.media.b_2.z(it.next());
			throw null;
		}
		this.queue.clear();
		Iterator it2 = new ArrayList(this.pending).iterator();
		if (it2.hasNext()) {
			android.support.v4.media.b_2.z(it2.next());
			throw null;
		}
	}
	@Override
	public final void onResult(Encoding result) {
		TaskExecutors.mainThread().execute(new EventParams(this, 0));
	}
	public final void logStatus() {
		ThreadGuard.checkMainThread();
		String tag = StringTable.get(10768);
		Log.d(tag, StringTable.get(10769));
		// While paused, current is never read; otherwise current must be non-null, since
		// getClass() on it throws for null.
		if (this.paused) {
			Log.d(tag, StringTable.get(10770));
		} else {
			TaskState state = this.current;
			state.getClass();
			ThreadGuard.checkMainThread();
			if (state.counter.getAvailableCount() == 0) {
				Log.d(tag, StringTable.get(10771));
			} else {
				android.support.v4.media.b_2.z(this.queue.poll());
				Log.d(tag, StringTable.get(10772));
			}
		}
	}
}
