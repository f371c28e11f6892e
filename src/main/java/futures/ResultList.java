package futures;

import app.task.DispatchTask;

import async.Completer;

import concurrent.PendingFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The future of the values of a list of futures, in their order, once all are done: values holds
 * one slot per input, remaining counts the inputs not done yet, and app.task.DispatchTask case 3
 * fills a slot when its input is done. With allMustSucceed a failed or cancelled input settles
 * the whole list; otherwise its slot stays null. completer completes this future.
 */
public final class ResultList extends PendingFuture {
    public ArrayList values;
    public boolean allMustSucceed;
    public AtomicInteger remaining;
    public final Completer completer = new Completer(this);

    public ResultList(List futures, boolean allMustSucceed, Executor executor) {
        this.values = new ArrayList(Collections.nCopies(futures.size(), null));
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(futures.size());
        if (futures.isEmpty()) {
            completer.set(new ArrayList());
        }
        for (int i = 0; i < futures.size(); i++) {
            PendingFuture future = (PendingFuture) futures.get(i);
            future.addListener(new DispatchTask(this, i, future, 3), executor);
        }
    }
}
