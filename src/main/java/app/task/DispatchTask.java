/*
 * Packs one deferred action into a Runnable: mode picks the branch of run(), and target, payload
 * and index are cast to branch-specific types, so a task built with the wrong objects for its mode
 * fails with ClassCastException when run. The branches deliver an activity event or result, report
 * a cancelled intent send, fold one finished future into an aggregate list, report permission
 * check results, report a font request failure, notify init callbacks, call a bottom sheet
 * behaviour, or switch a browser screen. The three list constructors always select mode 6; the two
 * general ones take mode as given.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.emoji2.text.InitCallback;
import androidx.fragment.app.c0_2;

import app.data.FontRequestCallback;
import common.FutureHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.encoding.ParcelUtil;

import app.proxy.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import async.FutureResult;

import permissions.PermissionsResultListener;

import app.webview.OnCompleteListener;
import app.webview.BrowserController;

import app.support.BindingHandler;

import futures.ResultList;

public final class DispatchTask implements Runnable {

    // Selects which action run() performs.
    public int mode;

    public final int index;

    public final Object target;

    public final Object payload;

    /**
     * Delegates with a null error; the delegate has already chosen mode 6.
     */
    public DispatchTask(int phaseIndex, ArrayList<InitCallback> phases) {
        this(phases, phaseIndex, null);

        mode = 6;
    }

    /**
     * Wraps the one phase in a list; Java requires this(...) first, so the null check runs only
     * after a null phase is already in the copied list.
     */
    public DispatchTask(InitCallback phase, int activeListenerCounter) {
        this(Arrays.asList(phase), activeListenerCounter, null);

        mode = 6;

        ParcelUtil.checkNotNull(phase, StringTable.get(1985));
    }

    /**
     * The general constructors differ only in where the int index sits: here (target, index,
     * payload, mode), below (target, payload, index, mode).
     */
    public DispatchTask(Object target, int index, Object payload, int mode) {
        this.mode = mode;

        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object target, Object payload, int index, int mode) {
        this.target = target;
        this.payload = payload;
        this.index = index;
        this.mode = mode;
    }

    public DispatchTask(List<InitCallback> phases,
                        int activeListenerCounter, Throwable error) {
        mode = 6;

        ParcelUtil.checkNotNull(phases, StringTable.get(1986));
        // Work on a copy of the given list.
        this.payload = new ArrayList<InitCallback>(phases);

        this.index = activeListenerCounter;
        // The error is kept in target, which the mode 6 branch never reads.
        this.target = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {

                ((EventCallback) target).onEvent(index, (Bundle) payload);

                break;
            }
            case 1: {
                // The payload's owner field is the result value delivered for request code index.
                androidx.activity.ActivityResultRegistry activity = (androidx.activity.ActivityResultRegistry) target;
                Object result = ((BindingHandler) payload).owner;

                // An index with no registered key is ignored. Otherwise the key is removed from
                // launchedKeys either way.
                String key = (String) activity.rcToKey.get(index);
                if (key != null) {
                    activity.launchedKeys.remove(key);
                    androidx.activity.result.CallbackAndContract callbackAndContract = (androidx.activity.result.CallbackAndContract) activity.keyToCallback.get(key);
                    // Without a callback, the result is kept in parsedPendingResults under the key
                    // until one is registered.
                    if (callbackAndContract == null || callbackAndContract.callback == null) {
                        // The raw pending entry is dropped, so only the parsed result waits for a
                        // later registration.
                        activity.pendingResults.remove(key);
                        activity.parsedPendingResults.put(key, result);
                    } else {
                        androidx.activity.result.ActivityResultCallback callback = callbackAndContract.callback;
                        ((c0_2) callback).b(result);
                    }
                }
                break;
            }
            case 2: {
                androidx.activity.ActivityResultRegistry activity = (androidx.activity.ActivityResultRegistry) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // Request code index is answered as RESULT_CANCELED, with the send exception
                // attached as an extra of the result intent.
                activity.dispatchResult(index, Activity.RESULT_CANCELED, new Intent().setAction(StringTable.get(1990)).putExtra(StringTable.get(1991), exception));
                break;
            }
            case 3: {
                // index is this input's slot in aggregate.values, and payload must already be
                // done, which the checkState below asserts.
                ResultList aggregate = (ResultList) target;
                FutureResult future = (FutureResult) payload;
                String errorMessage = StringTable.get(1987);
                ArrayList values = aggregate.values;
                // Only collect while the aggregate is still pending.
                if (!aggregate.isDone() && values != null) {
                    try {
                        ParcelUtil.checkState(StringTable.get(1988), future.isDone());
                        values.set(index, FutureHelper.getDone(future));
                    } catch (CancellationException cancellationExpt) {
                        // When not all inputs must succeed, a cancelled or failed input is skipped
                        // and its slot keeps whatever value it held.
                        if (aggregate.allMustSucceed) {
                            // A cancelled input cancels the aggregate.
                            aggregate.cancel(false);
                        }
                    } catch (ExecutionException executionExpt) {
                        if (aggregate.allMustSucceed) {
                            // The input's failure becomes the aggregate's failure.
                            aggregate.completer.setException(executionExpt.getCause());
                        }
                    } catch (RuntimeException runtimeExpt) {
                        if (aggregate.allMustSucceed) {
                            aggregate.completer.setException(runtimeExpt);
                        }
                    } catch (Error errorExpt) {
                        // Errors are always reported.
                        aggregate.completer.setException(errorExpt);
                    } finally {
                        // The countdown runs whatever happened above; with 3 inputs remaining goes
                        // 3, 2, 1, 0, and only the input that reaches 0 completes the aggregate
                        // with a copy of values.
                        AtomicInteger decrementer = aggregate.remaining;
                        int countDown = decrementer.decrementAndGet();
                        ParcelUtil.checkState(errorMessage, countDown >= 0);
                        if (countDown == 0) {
                            ArrayList localValues = aggregate.values;
                            if (localValues != null) {
                                aggregate.completer.set(new ArrayList<>(localValues));
                            } else {
                                // values being gone at the end is accepted only if the aggregate
                                // has already finished.
                                ParcelUtil.checkState(null, aggregate.isDone());
                            }
                        }
                    }
                } else {
                    // Arriving after the aggregate is done, or after values was cleared, is
                    // accepted only for an all-must-succeed aggregate; the countdown is not
                    // touched on this path.
                    ParcelUtil.checkState(StringTable.get(1989), aggregate.allMustSucceed);
                }

                break;
            }

            case 4: {
                // Each requested permission is checked against this package and the results go out
                // with index as request code, so target must also implement
                // PermissionsResultListener; an empty array delivers empty results.
                String[] permissions = (String[]) payload;
                int numberOfPermissions = permissions.length;
                int[] permissionsGrantedResults = new int[numberOfPermissions];
                Activity activity = (Activity) target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                for (int i = 0; i < numberOfPermissions; i++)
                    permissionsGrantedResults[i] = packageManager.checkPermission(permissions[i], packageName);

                ((PermissionsResultListener) activity).onRequestPermissionsResult(index, permissions, permissionsGrantedResults);
                break;
            }
            case 5: {
                // index is passed on as the failure reason; a holder with no callback makes this a
                // no-op.
                FontRequestCallback fontRequestCallback = (FontRequestCallback) ((BindingHandler) payload).owner;

                if (fontRequestCallback != null) {
                    fontRequestCallback.onFailure(index);
                }

                break;
            }
            case 6: {
                List<InitCallback> phases = (List<InitCallback>) payload;
                int numOfListeners = phases.size();

                // Only index 1 calls onInitialized() on each phase. Any other value just touches each element,
                // which throws on a null entry.
                switch (index) {
                    case 1:
                        for (int i = 0; i < numOfListeners; i++) {
                            InitCallback phase = phases.get(i);
                            phase.onInitialized();
                        }
                        break;
                    default:
                        for (int i = 0; i < numOfListeners; i++) {
                            InitCallback phase = phases.get(i);
                            phase.getClass();
                        }
                }

                break;
            }
            case 7: {
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) target;
                View bottomSheet = (View) payload;
                int unusedState = BottomSheetBehavior.b0;
                sheetBehavior.E(bottomSheet, index, false);

                break;
            }

            // Any unlisted mode, e.g. 8 or 21, lands here: index becomes the browser screen, then
            // the optional listener is told it is done.
            default: {
                BrowserController controller = (BrowserController) target;
                controller.setScreen(index);
                OnCompleteListener callback = (OnCompleteListener) payload;
                if (callback != null)
                    callback.onComplete();
            }
        }
    }
}
