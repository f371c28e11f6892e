/*
 * Multi-purpose Runnable: taskType picks one of four jobs, and the constructors fill shared slots
 * whose meaning depends on that type. Type 0 has the measurement service client enqueue a request
 * built from an AtomicReference and strings. Type 1 fetches conditional properties and sends the
 * list, possibly empty, to a BundleReceiver. Type 2 runs a Callable once an Initializer is ready
 * and settles an ErrorReporter, or releases a secondary task on cancellation. Any other type fills
 * a JavaScript template and runs it in a browser.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

import errors.TaskException;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONArray;

import startup.Initializer;
import app.proxy.StringTable;
import tasks.ErrorReporter;
import tasks.FallbackTask;
import tasks.Task;
import app.webview.BrowserBridge;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object reference;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Type 0 constructor: arg1 stays null, so case 0 forwards null as its first string, followed
     * by str1 and str2.
     */
    public TaskRunnable(AppMeasurementImpl owner, AtomicReference reference, String str1, String str2) {
        this.taskType = 0;
        this.owner = owner;
        this.reference = reference;
        this.arg1 = null;
        this.arg2 = str1;
        this.arg3 = str2;
    }

    /**
     * Type 2 constructor: the slots are shifted. The Initializer goes in reference, the two
     * FallbackTasks in arg1 and arg2, the Callable in arg3 and the ErrorReporter in owner, and
     * case 2 reads them back in that layout.
     */
    public TaskRunnable(Initializer owner, FallbackTask reference, FallbackTask arg1, Callable arg2, ErrorReporter arg3) {
        this.taskType = 2;
        this.reference = owner;
        this.arg1 = reference;
        this.arg2 = arg1;
        this.arg3 = arg2;
        this.owner = arg3;
    }

    /**
     * General constructor: the fourth argument lands in reference and the fifth in arg3. Type 1
     * therefore expects the AppMetadata and the BundleReceiver there, and the browser type expects
     * two String arrays.
     */
    public TaskRunnable(Object owner, String str1, String str2, Object reference, Object arg1, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.arg1 = str1;
        this.arg2 = str2;
        this.reference = reference;
        this.arg3 = arg1;
    }

    @Override
    public final void run() {
        try {
            int taskType = this.taskType;
            Object arg3 = this.arg3;
            Object arg2 = this.arg2;
            Object arg1 = this.arg1;
            Object reference = this.reference;
            Object owner = this.owner;
            // Types 0 to 2 cast their slots with no checks, so a wrong layout throws
            // ClassCastException, which leaves run() through sneakyThrow.
            switch (taskType) {
                case 0:
                    {
                        MeasurementServiceClient measurementServiceClient = ((AppMeasurementImpl) owner).appContext
                                .getMeasurementClient();
                        AtomicReference atomicReference = (AtomicReference) reference;
                        String str = (String) arg1;
                        String str2 = (String) arg2;
                        String eventName = (String) arg3;
                        // The main-thread and initialization checks must pass before the request
                        // info is built with false and the task is queued on the client.
                        measurementServiceClient.requireMainThread();
                        measurementServiceClient.checkInitialized();
                        AppMetadata requestInfo = measurementServiceClient.buildRequestInfo(false);
                        measurementServiceClient.enqueueTask(
                                new androidx.fragment.app.r0_2(measurementServiceClient, atomicReference, str, str2, eventName, requestInfo));
                        return;
                    }
                case 1:
                    {
                        // The list starts empty, and the finally block always sends it. When the
                        // service is null or the remote call fails, the receiver still gets an
                        // answer, an empty list.
                        ArrayList list = new ArrayList<>();
                        try {
                            UploadService iMeasurementService = ((MeasurementServiceClient) owner).service;
                            // A missing service logs an error with both strings and leaves the
                            // list empty.
                            if (iMeasurementService == null) {
                                ((MeasurementServiceClient) owner).getLogger().errorCounter
                                        .log(StringTable.get(10733), (String) arg1, (String) arg2);
                            } else {
                                // The alarm is reset only after a successful remote call.
                                list = EventBundleHelper.toBundleList(
                                        iMeasurementService.getConditionalProperties((String) arg1, (String) arg2, (AppMetadata) reference));
                                ((MeasurementServiceClient) owner).resetAlarm();
                            }
                        } catch (RemoteException remoteException) {
                            ((MeasurementServiceClient) owner).getLogger().errorCounter
                                    .log(StringTable.get(10734), (String) arg1, (String) arg2, remoteException);
                        } finally {
                            ((MeasurementServiceClient) owner).getEventHelper().sendListResult((BundleReceiver) arg3, list);
                        }
                        return;
                    }
                case 2:
                    {
                        Initializer owner2 = (Initializer) reference;
                        FallbackTask primaryTask = (FallbackTask) arg1;
                        FallbackTask secondaryTask = (FallbackTask) arg2;
                        Callable callable = (Callable) arg3;
                        ErrorReporter errorReporter = (ErrorReporter) owner;
                        // If the primary task was cancelled before this runs, nothing else
                        // happens: control falls through to the release of the secondary task at
                        // the end.
                        if (!primaryTask.isCancellationRequested()) {
                            try {
                                Object obj;
                                try {
                                    // The Initializer is initialized once, and the flag is set
                                    // only after initialize returns, so an initialize that throws
                                    // is tried again on a later run.
                                    if (!owner2.initialized.get()) {
                                        owner2.initialize();
                                        owner2.initialized.set(true);
                                    }
                                    if (primaryTask.isCancellationRequested()) {
                                        // Releases whatever the secondary task is holding
                                        FallbackTask pending = (FallbackTask) secondaryTask.target;
                                        int kind = pending.kind;
                                        Object target = pending.target;
                                        // Kind 2 counts the latch down. Other kinds
                                        // complete the Task with a null result under its lock
                                        // and tell its listeners outside the lock. An already
                                        // complete task returns without telling them twice.
                                        switch (kind) {
                                            case 2:
                                                ((CountDownLatch) target).countDown();
                                                return;
                                            default:
                                                {
                                                    Task task = (Task) target;
                                                    Object lock = task.lock;
                                                    synchronized (lock) {
                                                        if (task.complete) {
                                                            return;
                                                        }
                                                        task.complete = true;
                                                        task.result = null;
                                                    }
                                                    task.listeners.flush(task);
                                                    return;
                                                }
                                        }
                                    }
                                    // The callable runs only after the Initializer is ready and
                                    // the cancellation check passes.
                                    obj = callable.call();
                                } catch (RuntimeException e) {
                                    // RuntimeExceptions from initialize or the callable are
                                    // rethrown wrapped in a TaskException with a fixed message.
                                    throw new TaskException(StringTable.get(10732), e);
                                }
                                // Cancellation is checked again after the call. A late cancel
                                // discards the result and releases the secondary task instead of
                                // reporting it.
                                if (primaryTask.isCancellationRequested()) {
                                    FallbackTask pending = (FallbackTask) secondaryTask.target;
                                    int kind = pending.kind;
                                    Object target = pending.target;
                                    switch (kind) {
                                        case 2:
                                            ((CountDownLatch) target).countDown();
                                            return;
                                        default:
                                            {
                                                Task task = (Task) target;
                                                Object lock = task.lock;
                                                synchronized (lock) {
                                                    if (task.complete) {
                                                        return;
                                                    }
                                                    task.complete = true;
                                                    task.result = null;
                                                }
                                                task.listeners.flush(task);
                                                return;
                                            }
                                    }
                                }
                                // Success path: the callable's result goes to the ErrorReporter.
                                errorReporter.setResult(obj);
                                return;
                            } catch (Exception e2) {
                                // A failure goes to the reporter's task only when there was no
                                // cancellation. After a cancel, the exception is dropped, and
                                // control falls through to release the secondary task.
                                if (!primaryTask.isCancellationRequested()) {
                                    errorReporter.task.setException(e2);
                                    return;
                                }
                            }
                        }
                        // Reached when the primary task was cancelled before the work began, or
                        // when the work failed after a cancel. The release follows the same
                        // kind-based rule as above.
                        FallbackTask pending = (FallbackTask) secondaryTask.target;
                        int kind = pending.kind;
                        Object target = pending.target;
                        switch (kind) {
                            case 2:
                                ((CountDownLatch) target).countDown();
                                break;
                            default:
                                {
                                    Task task = (Task) target;
                                    Object lock = task.lock;
                                    synchronized (lock) {
                                        if (task.complete) {
                                            // The break leaves both the synchronized block and the
                                            // switch, so an already complete task is not flushed a
                                            // second time.
                                            break;
                                        }
                                        task.complete = true;
                                        task.result = null;
                                    }
                                    task.listeners.flush(task);
                                    break;
                                }
                        }
                        return;
                    }
                default:
                    {
                        // This prefix is put in front of each JSON-encoded String array before it
                        // goes into the template.
                        String prefix = StringTable.get(10735);
                        // Four regex placeholders in the template are replaced by arg1, arg2 and
                        // the two encoded arrays. quoteReplacement keeps any $ or backslash in
                        // those values literal. The script result is ignored through a null
                        // callback, and any exception, including a bad cast, is swallowed.
                        try {
                            ((BrowserBridge) owner).browser.evaluateJavascript(StringTable.get(10736)
                                    .replaceAll(StringTable.get(10737), Matcher.quoteReplacement((String) arg1))
                                    .replaceAll(StringTable.get(10738), Matcher.quoteReplacement((String) arg2))
                                    .replaceAll(StringTable.get(10739),
                                            Matcher.quoteReplacement(prefix + new JSONArray((String[]) reference)))
                                    .replaceAll(StringTable.get(10740),
                                            Matcher.quoteReplacement(prefix + new JSONArray((String[]) arg3))),
                                    null);
                        } catch (Exception exception) {
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave run() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
