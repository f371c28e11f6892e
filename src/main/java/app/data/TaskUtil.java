/*
 * Static helpers for blocking on Task results, creating tasks, reading and writing small
 * SharedPreferences values, choosing a permission-flow callback, and resolving themed colours and
 * drawables. The two await methods register one FallbackTask as success, failure and cancel
 * listener, block on the CountDownLatch it holds, and then turn the finished task into a value or
 * an exception through getResult. Each preference helper opens a private preference file named by
 * a string-table entry, and most build their key by appending a fixed suffix to a caller string.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.core.ParcelWriter;
import app.proxy.StringTable;
import app.settings.LifecycleCallback2;
import app.settings.LocaleManager;
import checks.Preconditions;
import io.CallbackExecutor;
import permissions.PermissionCheck;
import permissions.PermissionHelper;
import permissions.PermissionRationaleApi31;
import permissions.PermissionRationaleApi32;
import permissions.PermissionRationaleLegacy;
import tasks.CancelListener;
import tasks.CanceledListenerEntry;
import tasks.FallbackTask;
import tasks.Task;
import tasks.TaskExecutors;
import versions.VersionCheck;
import widget.StyledAttributes;

public abstract class TaskUtil {
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException {
        // The main-thread check runs first, before the null test on task.
        Preconditions.checkNotMainThread(StringTable.get(19041));
        if (task != null) {
            // An already finished task skips listener registration and returns or throws at once.
            if (task.isComplete()) {
                return getResult(task);
            }
            // One FallbackTask is registered for all three outcomes, and the thread then waits on
            // the CountDownLatch it holds as target.
            FallbackTask fallbackTask = new FallbackTask();
            CallbackExecutor executor = TaskExecutors.CALLBACK_EXECUTOR;
            task.addSuccessListener(executor, fallbackTask);
            task.addFailureListener(executor, fallbackTask);
            task.listeners.add(new CanceledListenerEntry(executor, (CancelListener) fallbackTask));
            // Called after all three registrations, so a task that finished while they were being
            // added is still handled.
            task.flushIfComplete();
            ((CountDownLatch) fallbackTask.target).await();
            return getResult(task);
        }
        // A null task is reported only after the main-thread check has passed.
        throw new NullPointerException(StringTable.get(19042));
    }

    public static Object awaitTaskTimeout(Task task, long j, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // Same sequence as awaitTask, with null checks on task and then on timeUnit before any
        // waiting.
        Preconditions.checkNotMainThread(StringTable.get(19043));
        if (task == null) {
            throw new NullPointerException(StringTable.get(19046));
        }
        if (timeUnit == null) {
            throw new NullPointerException(StringTable.get(19045));
        }
        if (task.isComplete()) {
            return getResult(task);
        }
        FallbackTask fallbackTask = new FallbackTask();
        CallbackExecutor executor = TaskExecutors.CALLBACK_EXECUTOR;
        task.addSuccessListener(executor, fallbackTask);
        task.addFailureListener(executor, fallbackTask);
        task.listeners.add(new CanceledListenerEntry(executor, (CancelListener) fallbackTask));
        task.flushIfComplete();
        // await returns false when the time runs out first; a zero or negative timeout checks the
        // latch once without waiting.
        if (((CountDownLatch) fallbackTask.target).await(j, timeUnit)) {
            return getResult(task);
        }
        // The task itself is left as it is; no cancellation is requested on timeout.
        throw new TimeoutException(StringTable.get(19044));
    }

    /**
     * Returns the stored language. When the stored value equals the default marker from entry
     * 19054, it instead derives a language from the device locale, stores it and reads the setting
     * back.
     */
    public static String getStoredLanguage(Context context) {
        String prefsName = StringTable.get(19052);
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String a = StringTable.get(19053);
        String a2 = StringTable.get(19054);
        String string = sharedPreferences.getString(a, a2);
        // The default string also serves as the unset marker, so a stored value equal to it is
        // treated as unset.
        if (a2.equals(string)) {
            String language = Locale.getDefault().getLanguage();
            String a3 = StringTable.get(19055);
            String fallback = StringTable.get(19056);
            // An exact match with the first candidate stores that candidate.
            if (a3.equals(language)) {
                storeLanguage(context, a3);
            } else {
                // This test compares the upper-cased language using the default locale's rules,
                // and a match stores candidate a3, not a4.
                String upperCase = language.toUpperCase();
                String a4 = StringTable.get(19057);
                if (!a4.equals(upperCase)) {
                    String a5 = StringTable.get(19058);
                    if (!a5.equals(language)) {
                        String a6 = StringTable.get(19059);
                        if (!a6.equals(language)) {
                            // A language that matches none of the candidates stores the fallback
                            // entry.
                            storeLanguage(context, fallback);
                        } else {
                            storeLanguage(context, a6);
                        }
                    } else {
                        storeLanguage(context, a5);
                    }
                } else {
                    storeLanguage(context, a3);
                }
            }
            // Reads from the file named by entry 19052 under key 19053, returning the fallback
            // when nothing is stored there.
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(a, fallback);
        }
        return string;
    }

    /**
     * Returns 0 when nothing is stored under str plus the suffix.
     */
    public static int getStoredCount(Context context, String str) {
        return context.getSharedPreferences(StringTable.get(19060), Context.MODE_PRIVATE).getInt(str + StringTable.get(19061), 0);
    }

    public static int getStoredInt(Context context, String str) {
        return context.getSharedPreferences(StringTable.get(19050), Context.MODE_PRIVATE).getInt(str + StringTable.get(19051), 0);
    }

    /**
     * Adds i to the value read by getStoredInt; a negative i lowers it, and int overflow wraps
     * silently.
     */
    public static void incrementStoredInt(int i, Context context, String str) {
        int value = getStoredInt(context, str) + i;
        // commit writes synchronously, so the calling thread waits until the value is on disk.
        context.getSharedPreferences(StringTable.get(19039), Context.MODE_PRIVATE).edit().putInt(str + StringTable.get(19040), value).commit();
    }

    /**
     * Wraps the callable and the new task in a runnable, runs it on executor and returns the task
     * straight away; a null executor throws NullPointerException.
     */
    public static Task callAsync(Executor executor, Callable callable) {
        if (executor != null) {
            Task task = new Task();
            executor.execute(new androidx.appcompat.widget.j_2(task, callable, 28));
            return task;
        }
        throw new NullPointerException(StringTable.get(19047));
    }

    /**
     * Returns a task that is already completed with obj as its result.
     */
    public static Task forResult(Object obj) {
        Task task = new Task();
        task.setResult(obj);
        return task;
    }

    /**
     * Invokes exactly one callback. It calls onStop when the permission check returns 0 and
     * onStart when a rationale should be shown. Otherwise it calls onResume or onDestroy,
     * depending on the marker stored for request code i in LocaleManager settings.
     */
    public static void requestPermission(int i, Activity activity, String str, LifecycleCallback2 lifecycleCallback2) {
        boolean z;
        // Any check result other than 0 enters the request flow; 0 goes straight to onStop.
        if (PermissionCheck.check(activity, str) != 0) {
            int requestCode = PermissionHelper.requestCode;
            boolean a = VersionCheck.isRecentSdk();
            // When isRecentSdk is false, the permission named by entry 19048 skips the rationale
            // query and counts as having no rationale.
            if (!a && TextUtils.equals(StringTable.get(19048), str)) {
                z = false;
            } else {
                // The rationale helper is chosen by API level: one for S_V2 and above, one for
                // exactly S, and a legacy one below S.
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= Build.VERSION_CODES.S_V2) {
                    z = PermissionRationaleApi32.shouldShow(activity, str);
                } else if (i2 == Build.VERSION_CODES.S) {
                    z = PermissionRationaleApi31.shouldShow(activity, str);
                } else {
                    z = PermissionRationaleLegacy.shouldShow(activity, str);
                }
            }
            // A rationale is due, so onStart is called and no settings are read or changed.
            if (z) {
                lifecycleCallback2.onStart();
                return;
            }
            // z2 records whether the settings slot for code i (2 to 6) already holds the marker
            // a3; any other code leaves it false.
            boolean z2 = false;
            LocaleManager localeManager = LocaleManager.getInstance();
            String a3 = StringTable.get(19049);
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                // For codes outside 2 to 6 this is only a null check on the
                                // manager.
                                localeManager.getClass();
                            } else {
                                z2 = a3.equals(localeManager.settings.nonaryValue);
                            }
                        } else {
                            z2 = a3.equals(localeManager.settings.octonaryValue);
                        }
                    } else {
                        z2 = a3.equals(localeManager.settings.septenaryValue);
                    }
                } else {
                    z2 = a3.equals(localeManager.settings.senaryValue);
                }
            } else {
                z2 = a3.equals(localeManager.settings.quinaryValue);
            }
            LocaleManager localeManager2 = LocaleManager.getInstance();
            // First time for this code: the marker is stored in the matching slot and flow
            // continues to onResume.
            if (!z2) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    localeManager2.getClass();
                                } else {
                                    localeManager2.settings.nonaryValue = a3;
                                }
                            } else {
                                localeManager2.settings.octonaryValue = a3;
                            }
                        } else {
                            localeManager2.settings.septenaryValue = a3;
                        }
                    } else {
                        localeManager2.settings.senaryValue = a3;
                    }
                } else {
                    localeManager2.settings.quinaryValue = a3;
                }
            } else if (!a3.equals(localeManager2.settings.denaryValue) || i != 5) {
                lifecycleCallback2.onDestroy();
                return;
            }
            lifecycleCallback2.onResume();
            return;
        }
        lifecycleCallback2.onStop();
    }

    /**
     * Maps a finished task to its outcome: the result if it succeeded, a CancellationException if
     * it was canceled, and otherwise an ExecutionException wrapping the task's exception.
     */
    public static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // Cancellation is checked before failure, so a canceled task is never reported as an
        // ExecutionException.
        if (task.canceled) {
            throw new CancellationException(StringTable.get(19068));
        }
        throw new ExecutionException(task.getException());
    }

    public static void storeCountry(Context context, String str) {
        // Stores str under a fixed key; commit blocks until the write is done.
        context.getSharedPreferences(StringTable.get(19062), Context.MODE_PRIVATE).edit().putString(StringTable.get(19063), str).commit();
    }

    public static void storeLanguage(Context context, String str) {
        // Uses a fixed key and commits synchronously, just like storeCountry.
        context.getSharedPreferences(StringTable.get(19064), Context.MODE_PRIVATE).edit().putString(StringTable.get(19065), str).commit();
    }

    public static void storeString(Context context, String str, String str2) {
        // The key is str plus a fixed suffix, so each caller string gets its own entry; commit is
        // synchronous.
        context.getSharedPreferences(StringTable.get(19066), Context.MODE_PRIVATE).edit().putString(str + StringTable.get(19067), str2).commit();
    }

    /**
     * A resource id is resolved through ParcelWriter first. The array's own value is used when there
     * is no id or that lookup returns null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList d = ParcelWriter.getColorStateList(context, resourceId);
                if (d != null) {
                    return d;
                }
            }
            return typedArray.getColorStateList(i);
        }
        // With no value at that index, the array's own lookup is still returned, and it yields
        // null for an undefined attribute.
        return typedArray.getColorStateList(i);
    }

    /**
     * Same resolution order as getColorStateList, reading from StyledAttributes instead of a
     * TypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, StyledAttributes attributes, int i) {
        if (attributes.hasValue(i)) {
            int resourceId = attributes.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList d = ParcelWriter.getColorStateList(context, resourceId);
                if (d != null) {
                    return d;
                }
            }
            return attributes.getColorStateList(i);
        }
        return attributes.getColorStateList(i);
    }

    /**
     * Drawable counterpart: a non-zero resource id is resolved through ParcelWriter first, and the
     * array's own drawable is the fallback.
     */
    public static Drawable getDrawableCompat(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable f = ParcelWriter.getDrawable(context, resourceId);
                if (f != null) {
                    return f;
                }
            }
            return typedArray.getDrawable(i);
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFont(Context context) {
        // True at a font scale of 1.3 or more; for example, 1.3 gives true and 1.15 gives false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
