package futures;

import async.Completer;

import concurrent.PendingFuture;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The future of a list of futures' values (futures.ResultList, which app.task.DispatchTask case 3
 * fills, is the one made): values holds
 * one slot per input, remaining counts the inputs not done yet, and with allMustSucceed a failed
 * or cancelled input settles the whole list. completer completes this future.
 */
public final class FutureList extends PendingFuture {
    public ArrayList values;
    public boolean allMustSucceed;
    public AtomicInteger remaining;
    public final Completer completer = new Completer(this);
}
