/*
 * One callback object serves many unrelated listener interfaces: owner holds the object each
 * method works on, and kind separates cases where one method needs it. Each method casts owner to
 * the type it expects, so a handler works only for the methods that match the owner it was built
 * with; other calls throw ClassCastException. owner can be, for instance, a big-endian ByteBuffer
 * for readUint32 and skipBytes, an AppContext for connectService, a Set of NamePair read by
 * PairSetString, or a ViewState read by ShadowRenderer.
 */
package app.support;

import app.api.Supplier;
import app.bind.ServiceBinder;
import app.bridge.DialogHost;
import app.core2.ActionDispatcher;
import app.encoding.ParcelUtil;
import app.login.LoginFlow;
import app.login.ResponseListener;
import app.measurement.AppContext;
import app.measurement.Logger2;
import app.measurement.ServiceLink;
import app.measurement.TaskScheduler;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.secure.PinVerifier;
import app.secure.ListenerForwarder;
import app.secure.ResultListener;
import app.settings.DialogCallback;
import app.webview.BrowserController;
import camera.CameraController;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.r_2;

import accessibility.BiometricCallbackWrapper;

import async.Completer;
import async.Resolver;

import app.data.FontRequestCallback;
import app.data.Logger;

import compat.Api30Impl;
import compat.LegacyImpl;

import com.google.firebase.iid.FirebaseInstanceId;

import app.errors.CryptoException;


import futures.SurfaceCallback;
import futures.CompleterHolder;

import hu.elvilix.erste.mobilapp.AppApplication;

import menu.ElementIterator;
import menu.MenuModel;
import menu.SubMenuNode;

import messages.FlagUtil;
import messages.PendingTask;

import packages.PackageInspector;
import quirks.ServiceLocator;

import registry.EventParams;
import registry.ValueHolder;

import app.config.xml.MediaSource;

import persistence.EventStore;

import tasks.Task;
import tasks.TaskListenerEntry;

import app.storage.Clock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class BindingHandler implements ElementIterator, SurfaceCallback, Resolver, Supplier, TaskListenerEntry, DialogCallback, ResultListener, ResponseListener {

    /**
     * volatile makes a handler stored here by one thread visible to readers on other threads.
     */
    public static volatile BindingHandler instance;
    /**
     * After construction, only onComplete(Task), onCancel2 and onConfirm read this; every other
     * method ignores it.
     */
    public int kind;
    public Object owner;

    public BindingHandler(FontRequestCallback callback) {
        this.kind = 9;
        this.owner = callback;
    }

    public BindingHandler(ActionDispatcher dispatcher) {
        this.kind = 5;
        // The owner is the value of the dispatcher's ValueHolder, or null when the lookup returns
        // null.
        ValueHolder event = (ValueHolder) dispatcher.get(ValueHolder.class);
        this.owner = event == null ? null : event.value;
    }

    public BindingHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public BindingHandler(ByteBuffer buffer) {
        this.kind = 13;
        this.owner = buffer;
        // Setting big-endian order here makes readUint32 take the most significant byte first,
        // whatever order the buffer had before.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public BindingHandler(int kind) {
        this.kind = kind;

        // Kind 6 takes its owner from the ServiceLocator. Kind 11 picks Api30Impl on API 30
        // (Android 11) and later, and LegacyImpl below. Every other kind starts with an empty
        // HashSet.
        switch (kind) {
            case 6:
                Object obj = ServiceLocator.get(EventParams.class);
                this.owner = (EventParams) obj;
                break;
            case 11:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    obj = new Api30Impl();
                } else {
                    obj = new LegacyImpl();
                }

                this.owner = obj;
                break;
            default:
                this.owner = new HashSet();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        String prefix = StringTable.get(19202);
        // Under the session lock, the pending task is cancelled on every failure. The error is
        // logged and the session reset only when the state ordinal is 3, 5 or 6 and the throwable
        // is not a CancellationException.
        synchronized (((CameraController.CaptureSession) this.owner).lock) {
            ((PendingTask) ((CameraController.CaptureSession) this.owner).handler.owner).cancel();
            int status = FlagUtil.ordinal(((CameraController.CaptureSession) this.owner).state);
            if (status == 3 || status == 5 || status == 6) {
                if (!(throwable instanceof CancellationException)) {
                    Logger.logError(StringTable.get(19203), prefix.concat(FlagUtil.name(((CameraController.CaptureSession) this.owner).state)), throwable);
                    ((CameraController.CaptureSession) this.owner).reset();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Nothing to do when the future completes.
    }

    @Override
    public void onComplete(Task future) {
        // Kind 23 owns a CountDownLatch and releases one count. Every other kind owns a
        // ScheduledFuture and cancels it without interrupting a running task.
        switch (this.kind) {
            case 23:
                CountDownLatch latch = (CountDownLatch) this.owner;
                e.TokenStore tokenStore = FirebaseInstanceId.j;
                latch.countDown();
                return;
        }
        ((ScheduledFuture) this.owner).cancel(false);
    }

    @Override
    public void onError(String status) {
        // owner must be a ListenerForwarder whose target is an r_2; that target's L and G feed
        // both the call to m and the PinVerifier passed with the status text.
        Object forwarded = ((ListenerForwarder) this.owner).target;
        androidx.appcompat.widget.b0_2 dialogs = (androidx.appcompat.widget.b0_2) ((r_2) forwarded).L;
        PinVerifier action = new PinVerifier((androidx.appcompat.widget.b0_2) ((r_2) forwarded).L, ((r_2) forwarded).G);
        dialogs.m(StringTable.get(19204), status, StringTable.get(19205), action);
    }

    @Override
    public void onSuccess(MediaSource response) {
        // The outcome depends on the target's G paired with the response state. 1 with 1 starts
        // LoginFlow mode 2, 2 with 2 starts LoginFlow mode 4, and any other pairing passes a fixed
        // table message to m.
        int buttonType = response.state;
        Object forwarded = ((ListenerForwarder) this.owner).target;

        if (1 == ((r_2) forwarded).G && buttonType == 1) {
            Context context = (Context) ((r_2) forwarded).H;

            LoginFlow loginFlow = new LoginFlow(context, 2);
            ActionDispatcher dispatcher = new ActionDispatcher(28, this);

            // A taskId other than -1 reports a failure to the dispatcher, but the request below is
            // still sent.
            if (loginFlow.taskId != -1) {
                dispatcher.onFailure(0, StringTable.get(19227));
            }

            loginFlow.sendRequest(0, response, dispatcher);
            return;
        }

        int mode = ((r_2) forwarded).G;
        String dialogLabel = StringTable.get(19228);
        String errorMsg = StringTable.get(19229);
        if (2 == mode && buttonType == 2) {
            try {
                Context context = (Context) ((r_2) ((ListenerForwarder) this.owner).target).H;

                LoginFlow verifyFlow = new LoginFlow(context, 4);
                AppApplication application = AppApplication.instance;

                // Decrypting the device key can throw CryptoException; that skips verification and
                // passes the exception's message to m.
                char[] key = DeviceSession.current.decryptKey();
                BiometricCallbackWrapper callback = new BiometricCallbackWrapper(this);

                // As above, a taskId other than -1 reports failure to the callback, and verify
                // still runs afterwards.
                if (verifyFlow.taskId != -1) {
                    callback.onFailure(0, StringTable.get(19230));
                }
                verifyFlow.verify(0, key, response, callback);
            } catch (CryptoException e) {
                androidx.appcompat.widget.b0_2 dialogs = (androidx.appcompat.widget.b0_2) ((r_2) ((ListenerForwarder) this.owner).target).L;
                String message = e.getMessage();
                Object current = ((ListenerForwarder) this.owner).target;
                dialogs.m(errorMsg, message, dialogLabel, new PinVerifier((androidx.appcompat.widget.b0_2) ((r_2) current).L, ((r_2) current).G));
            }
        } else {
            androidx.appcompat.widget.b0_2 dialogs = (androidx.appcompat.widget.b0_2) ((r_2) forwarded).L;
            PinVerifier action = new PinVerifier((androidx.appcompat.widget.b0_2) ((r_2) forwarded).L, ((r_2) forwarded).G);
            dialogs.m(errorMsg, StringTable.get(19231), dialogLabel, action);
        }
    }

    /**
     * owner must be a b0_2 whose G is a BrowserController; each of these callbacks loads the
     * address from its own table entry.
     */
    @Override
    public void onFinish() {
        ((BrowserController) ((androidx.appcompat.widget.b0_2) this.owner).G).loadRemoteUrl(StringTable.get(19206));
    }

    @Override
    public boolean onOpened(MenuModel item) {
        // The presenter's own root menu is not reported, and the answer is false.
        if (((ActionMenuPresenter) this.owner).menu == item) {
            return false;
        }
        // Only submenus are expected here.
        ((SubMenuNode) item).item.getClass();

        // Any other item must be a SubMenuNode with a non-null item, or the cast or getClass call
        // above throws. The answer then comes from the presenter's callback, or is false when
        // there is none.
        ElementIterator callback = ((ActionMenuPresenter) this.owner).callback;
        return callback != null ? callback.onOpened(item) : false;
    }


    @Override
    public void onClosed(MenuModel item, boolean paramBoolean) {
        // A submenu closes its root menu with close(false); the original close is then forwarded
        // to the presenter's callback, if one is set.
        if (item instanceof SubMenuNode) {
            MenuModel cs = item;
            cs.getRoot().close(false);
        }

        ElementIterator is = ((ActionMenuPresenter) this.owner).callback;
        if (is != null) {
            is.onClosed(item, paramBoolean);
        }
    }

    /**
     * Cancellation loads its own table entry through the same controller.
     */
    @Override
    public void onCancel() {
        ((BrowserController) ((androidx.appcompat.widget.b0_2) this.owner).G).loadRemoteUrl(StringTable.get(19235));
    }

    @Override
    public void onComplete() {
        ((BrowserController) ((androidx.appcompat.widget.b0_2) this.owner).G).loadRemoteUrl(StringTable.get(19210));
    }

    @Override
    public void onError(int errorCode) {
        String message = StringTable.get(19211);
        androidx.appcompat.widget.b0_2 target = errorCode != 42 ? (androidx.appcompat.widget.b0_2) this.owner : (androidx.appcompat.widget.b0_2) this.owner;
        ((BrowserController) target.G).loadRemoteUrl(message);
    }

    @Override
    public Object get() {
        // owner must be an EventStore. Rows older than the store's maxAge are deleted in one
        // transaction, and the count is returned boxed as an Integer.
        EventStore store = (EventStore) this.owner;
        long timeMillis = store.clock.currentTimeMillis();

        int rows = 0;
        // Example: a clock at 100000 ms and a maxAge of 40000 give a cutoff of 60000, passed as
        // the single selection argument.
        long cutoff = timeMillis - store.config.maxAge;
        SQLiteDatabase database = store.getDatabase();

        database.beginTransaction();
        try {
            String[] selectionArgs = new String[] { String.valueOf(cutoff) };
            rows = database.delete(StringTable.get(19236), StringTable.get(19237), selectionArgs);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; if delete
            // throws, the deletion is rolled back and the exception propagates.
            database.endTransaction();
        }

        return rows;
    }

    @Override
    public void onCancel2() {
        // Kind 26 resumes the DialogHost listener on cancel; every other kind aborts it.
        switch (this.kind) {
            case 26:
                ((DialogHost) this.owner).listener.resume();
                return;
            default:
                ((DialogHost) this.owner).listener.abort();
        }
    }

    @Override
    public void onConfirm() {
        // Kind 26 opens an activity from a table action and a URI built from a table scheme and
        // part. Every other kind resumes the listener, which kind 26 does on cancel instead.
        switch (this.kind) {
            case 26: {
                Intent intent = new Intent();
                intent.setAction(StringTable.get(19232));
                String scheme = StringTable.get(19233);
                String part = StringTable.get(19234);
                intent.setData(Uri.fromParts(scheme, part, null));
                ((DialogHost) this.owner).activity.startActivity(intent);
                return;
            }
            default:
                ((DialogHost) this.owner).listener.resume();
        }
    }

    @Override
    public String attach(Completer completer) {
        // owner must be a CompleterHolder. checkState receives whether no completer is set yet;
        // the new completer is then stored, and a label built around this handler's toString is
        // returned.
        boolean isNull = ((CompleterHolder) this.owner).completer == null;
        ParcelUtil.checkState(StringTable.get(19207), isNull);

        ((CompleterHolder) this.owner).completer = completer;
        return (new StringBuilder(StringTable.get(19208)).append(this).append(StringTable.get(19209))).toString();
    }

    public final long readUint32() {
        // getInt reads four bytes and advances the position. The mask makes the result unsigned,
        // so bytes FF FF FF FF give 4294967295 instead of -1.
        return  (long) ((ByteBuffer) this.owner).getInt() & 4294967295L;
    }

    public final void skipBytes(int count) {
        Buffer buffer = (ByteBuffer)this.owner;
        // Buffer.position throws IllegalArgumentException if the new position is negative or past
        // the limit, so count must stay within the remaining bytes.
        buffer.position(((ByteBuffer) this.owner).position() + count);
    }

    /**
     * owner must be an AppContext. Each early exit below logs its own table message and returns.
     */
    public final void connectService(String archive) {
        // A null or empty archive stops before the scheduler is touched.
        if (archive == null || archive.isEmpty()) {
            Logger2 logger = ((AppContext) this.owner).logger;
            AppContext.checkInitialized(logger);
            String message = StringTable.get(19223);
            logger.noticeChannel.log(message);
            return;
        }

        TaskScheduler scheduler = ((AppContext) this.owner).scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.ensureActive();

        // Compatibility is checked here and again just before binding.
        if (!this.isServiceCompatible()) {
            Logger2 logger = ((AppContext) this.owner).logger;
            AppContext.checkInitialized(logger);

            String str = StringTable.get(19212);
            logger.infoChannel.log(str);
            return;
        }

        // The link carries this handler and the archive, and is passed to the bind call.
        ServiceLink link = new ServiceLink(this, archive);

        scheduler = ((AppContext) this.owner).scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.ensureActive();

        // The intent names an explicit component, so the query below can only match that one
        // service.
        Intent intent = new Intent(StringTable.get(19213));

        String servicePackage = StringTable.get(19214);
        ComponentName component = new ComponentName(servicePackage, StringTable.get(19215));

        intent.setComponent(component);

        Context context = ((AppContext) this.owner).context;
        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
            Logger2 logger = ((AppContext) this.owner).logger;
            AppContext.checkInitialized(logger);
            String message = StringTable.get(19216);
            logger.noticeChannel.log(message);
            return;
        }

        // Only the first match is used. Binding also needs the match's package to equal the
        // expected one, and the version check must pass again.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentServices(intent, 0);
        if (resolveInfo != null && !resolveInfo.isEmpty()) {
            ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;

            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                if (serviceInfo.name != null && servicePackage.equals(packageName) && this.isServiceCompatible()) {
                    Intent serviceIntent = new Intent(intent);

                    try {
                        // The bind result picks one of two table messages to log; any exception
                        // from bind is caught and logged at error level.
                        boolean bindResult = ServiceBinder.getInstance().bind(((AppContext) this.owner).context, serviceIntent, link, 1);

                        Logger2 logger1 = ((AppContext) this.owner).logger;
                        AppContext.checkInitialized(logger1);
                        String prefix = StringTable.get(19217);

                        logger1.debugChannel.logWith(bindResult ? StringTable.get(19218) : StringTable.get(19219), prefix);
                        return;
                    } catch (Exception e) {
                        Logger2 logger = ((AppContext) this.owner).logger;
                        AppContext.checkInitialized(logger);
                        String message = e.getMessage();

                        logger.errorChannel().logWith(message, StringTable.get(19220));
                        return;
                    }
                }

                Logger2 logger2 = ((AppContext) this.owner).logger;
                AppContext.checkInitialized(logger2);
                String message = StringTable.get(19221);
                logger2.warningChannel.log(message);
            }
            // A match without serviceInfo returns here without logging.
            return;
        }

        Logger2 logger = ((AppContext) this.owner).logger;
        AppContext.checkInitialized(logger);
        String message = StringTable.get(19222);
        logger.infoChannel.log(message);
    }

    /**
     * owner must be an AppContext. A missing inspector, or any exception while reading the package
     * info, counts as incompatible. Otherwise versionCode must be at least 80837300: 80837299
     * gives false and 80837300 gives true.
     */
    public final boolean isServiceCompatible() {
        int versionCode;

        try {
            PackageInspector packageInfo = PackageInspector.forContext(((AppContext) this.owner).context);

            if (packageInfo == null) {
                Logger2 logger = ((AppContext) this.owner).logger;
                AppContext.checkInitialized(logger);
                logger.debugChannel.log(StringTable.get(19224));
                return false;
            }

            versionCode = packageInfo.getPackageInfo(128, StringTable.get(19225)).versionCode;
        } catch (Exception e) {
            Logger2 logger = ((AppContext) this.owner).logger;
            AppContext.checkInitialized(logger);
            String message = StringTable.get(19226);
            logger.debugChannel.logWith(e, message);
            return false;
        }
        if (versionCode < 80837300) {
            return false;
        }
        return true;
    }
}
