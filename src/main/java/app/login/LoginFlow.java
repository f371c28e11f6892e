/*
 * Starts login, unlock, refresh and request tasks on the current DeviceSession and turns each
 * task's outcome into calls on the listener stored for this flow. login, verify, unlock and
 * sendRequest each store a listener, start a task with this object as its TaskListener, and keep
 * the returned id in taskId. onResult handles only the result with that id and reads its payload
 * according to taskType. It then ends in one of four dispatchers: onStart on success, notifyResult
 * or reportEvent for coded outcomes, or showError, which routes back into those or to the listener
 * list. A type-1 success can start a second flow, of type 0, for an install.
 */
package app.login;

import android.content.Context;

import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.r_2;

import accessibility.BiometricCallbackWrapper;

import app.account.LoginTask2;
import app.account.ModuleRegistry;
import app.account.ResultCode;
import app.account.SessionManager;
import app.bridge.BridgeRequestTask;
import app.config.xml.DefaultServiceException;
import app.config.xml.IntParamRequest;
import app.config.xml.MediaSource;
import config.ListUpdateRequest;
import app.core.MultiHandler;
import app.support.BindingHandler;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.AlgorithmException;
import app.errors.AuthException;
import app.errors.CryptoException;
import app.errors.NetworkException;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.secure.ListenerForwarder;
import app.secure.PinVerifier;
import app.secure.SecureForm;
import app.storage.ContextOwner;
import app.webview.BrowserController;

import hu.elvilix.erste.mobilapp.AppApplication;

import hu.elvilix.erste.mobilapp.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * taskType decides what listener holds and how every outcome is sent. 3 holds a List of
 * OperationListener, 2 a ResultListener and 1 a ListenerForwarder. 0 holds
 * a BiometricCallbackWrapper and any other value a StatusListener. A taskId of -1 means no task is
 * pending.
 */
public final class LoginFlow extends ContextOwner implements TaskListener {

    public final int taskType;
    /**
     * Each incoming result's id is compared with this value, so results from other or replaced
     * tasks are dropped.
     */
    public int taskId;
    /**
     * Each dispatcher casts this to the type that taskType calls for, so the object stored here
     * must match.
     */
    public Object listener;

    /**
     * This is the only constructor that yields type 3. The empty list lets login append listeners.
     */
    public LoginFlow(Context context) {
        super(context);
        this.taskType = 3;
        this.taskId = -1;
        this.listener = new ArrayList();
    }

    /**
     * listener starts null. Every dispatcher for these types skips the callback while it is null,
     * so any outcome that arrives before a starter method sets it is dropped.
     */
    public LoginFlow(Context context, int taskType) {
        super(context);
        this.taskType = taskType;
        this.listener = null;
        this.taskId = -1;
    }

    /**
     * Meant for type-3 flows, since it treats listener as a List. The callback is appended rather
     * than replacing the others, so listeners added by earlier calls also receive this attempt's
     * outcome. startLoginTask on the username's session manager returns the id that onResult later
     * matches.
     */
    public final void login(String username, String password, String extra, OperationListener callback) {
        ((List) this.listener).add(callback);
        DeviceSession session = DeviceSession.current;
        try {
            ModuleRegistry registry = session.getStore();
            SessionManager sessionManager = registry.getEntry(username);
            Context ctx = (Context) this.context;
            int newTaskId = sessionManager.startLoginTask(ctx, this, password, extra);
            this.taskId = newTaskId;
        } catch (AlgorithmException | AuthException modernEx) {
            for (Object l : (List) this.listener) {
                ((OperationListener) l).onException(modernEx);
            }
        } catch (NetworkException classicEx) {
            for (Object l : (List) this.listener) {
                ((OperationListener) l).onException(classicEx);
            }
        }
    }

    /**
     * Every branch ignores results with another id. After the matching result, taskId returns to
     * -1 whatever the outcome.
     */
    @Override
    public final void onResult(int resultTaskId, TaskResult result) {
        String message;
        switch (this.taskType) {
            // Type 3: success reaches every listener's onStarted through onStart, and an error's
            // own message reaches every listener's onError.
            case 3:
                if (resultTaskId == this.taskId) {
                    if (!result.isError()) {
                        this.onStart();
                    } else {
                        message = result.message;
                        this.showError(message);
                    }
                    this.taskId = -1;
                }
                break;
            case 2:
                if (resultTaskId == this.taskId) {
                    if (!result.isError()) {
                        // A reply without the error block goes on through onStart. One with it is
                        // matched on its code.
                        IntParamRequest response = (IntParamRequest) result.payload;
                        if (!response.failed) {
                            this.onStart();
                        } else {
                            String value0 = response.rawValue;
                            // One stored raw value is reported as failure type 2 with a stored
                            // message. Any other raw value shows the reply's resolvedValue as the
                            // error.
                            if (value0.equals(StringTable.get(18240))) {
                                this.notifyResult(2, StringTable.get(18241));
                            } else {
                                String value1 = response.resolvedValue;
                                this.showError(value1);
                            }
                        }
                    } else {
                        // Task errors are told apart only by code 12. Every other code gets one
                        // shared localized text.
                        message = result.code == 12
                                ? ((Context) this.context).getString(R.string.login_error_12)
                                : ((Context) this.context).getString(R.string.login_error_other);
                        this.showError(message);
                    }
                    this.taskId = -1;
                }
                break;
            case 1:
                if (resultTaskId == this.taskId) {
                    if (!result.isError()) {
                        // The payload's code picks the path. msg is the result message, which the
                        // reports for codes 1 and 4 to 6 carry.
                        ResultCode code = (ResultCode) result.payload;
                        DeviceSession session = DeviceSession.current;
                        String msg = result.message;
                        // Codes 0 and 2 wait for the update notice to run a DeferredAction. Codes
                        // 1 and 3 to 6 clear the session key first. Any other code only frees
                        // taskId. Example: for code 2, DeferredAction 1 clears the key and calls
                        // showError, which for this type becomes reportEvent(0, ...).
                        switch (code.code) {
                            case 0:
                                try {
                                    ModuleRegistry store = session.getStore();
                                    DeferredAction checkAction = new DeferredAction(this, 0);
                                    store.showUpdateNotice(((Context) this.context), checkAction);
                                } catch (CryptoException ex) {
                                    // A CryptoException from getStore or showUpdateNotice skips
                                    // the notice and reports the exception message instead.
                                    String errMsg = ex.getMessage();
                                    this.showError(errMsg);
                                }
                                break;
                            case 2:
                                try {
                                    ModuleRegistry store = session.getStore();
                                    DeferredAction checkAction = new DeferredAction(this, 1);
                                    store.showUpdateNotice(((Context) this.context), checkAction);
                                } catch (CryptoException ex) {
                                    String errMsg = ex.getMessage();
                                    this.showError(errMsg);
                                }
                                break;
                            case 3:
                                try {
                                    // A failure to clear the key is ignored, so the error still
                                    // reaches the listener.
                                    session.setKey(null);
                                } catch (CryptoException ignored) {
                                }
                                this.showError(((Context) this.context).getString(R.string.login_error));
                                break;
                            case 4:
                                try {
                                    session.setKey(null);
                                } catch (CryptoException ignored) {
                                }
                                // Code 4 passes the payload's own detail, which reportEvent sends
                                // on as JSON or as the ajax detail. Codes 1, 5 and 6 pass a stored
                                // detail instead.
                                this.reportEvent(1, msg, code.code, code.detail);
                                break;
                            case 1:
                            case 5:
                            case 6:
                                try {
                                    session.setKey(null);
                                } catch (CryptoException ignored) {
                                }
                                this.reportEvent(1, msg, code.code, StringTable.get(18241));
                                break;
                            default:
                                break;
                        }
                    } else {
                        message = ((Context) this.context).getString(R.string.login_error);
                        this.showError(message);
                    }
                    this.taskId = -1;
                }
                break;
            // Type 0: the payload is a plain Integer. Code 4 becomes failure type 1 with the
            // result message, 5 goes to onStart, and anything else is dropped.
            case 0:
                if (resultTaskId == this.taskId) {
                    if (!result.isError()) {
                        int code = (Integer) result.payload;
                        switch (code) {
                            case 4:
                                this.notifyResult(1, result.message);
                                break;
                            case 5:
                                this.onStart();
                                break;
                            default:
                                break;
                        }
                    } else {
                        String errMsg = ((Context) this.context).getString(R.string.login_error);
                        this.showError(errMsg);
                    }
                    this.taskId = -1;
                }
                break;
            // Every other type reads a ListUpdateRequest. A status equal to the stored string
            // counts as success; otherwise the same raw-value test as type 2 chooses between
            // failure type 2 and showing resolvedValue.
            default:
                if (resultTaskId == this.taskId) {
                    if (!result.isError()) {
                        ListUpdateRequest response = (ListUpdateRequest) result.payload;
                        if (response.status.equals(StringTable.get(18242))) {
                            this.onStart();
                        } else if (response.rawValue.equals(StringTable.get(18240))) {
                            this.notifyResult(2, StringTable.get(18241));
                        } else {
                            String value1 = response.resolvedValue;
                            this.showError(value1);
                        }
                    } else {
                        message = result.code == 12
                                ? ((Context) this.context).getString(R.string.login_error_12)
                                : ((Context) this.context).getString(R.string.login_error_other);
                        this.showError(message);
                    }
                    this.taskId = -1;
                }
                break;
        }
    }

    /**
     * Starts a refresh for a source in state 2. A null source or any other state shows a stored
     * message instead. A null name returns with no task and no message. The listener is set first,
     * so even the early errors reach it.
     */
    public final void verify(int tab, char[] pin, MediaSource source, StatusListener callback) {
        this.listener = callback;
        if (source == null || source.state != 2) {
            String pendingMsg = StringTable.get(18264);
            this.showError(pendingMsg);
            return;
        }
        String keyword = source.name;
        if (keyword == null) {
            return;
        }
        try {
            DeviceSession session = DeviceSession.current;
            ModuleRegistry store = session.getStore();
            SessionManager sessionManager = store.getEntry(keyword);
            Context ctx = (Context) this.context;
            ArrayList entries = source.getEntries();
            int state = source.state;
            if (state != 2) {
                throw new DefaultServiceException(
                        StringTable.get(18263) + state);
            }
            // The source's emojiSource text, its entries, tab, pin and the source itself all go to
            // startRefreshTask, whose id is kept for onResult.
            String keywordValue = source.emojiSource.text;
            int refreshId = sessionManager.startRefreshTask(
                    ctx, this, entries, keywordValue, tab, pin, source);
            this.taskId = refreshId;
        } catch (CryptoException ex) {
            // A start failure leaves the flow idle and shows the exception message through
            // showError.
            this.taskId = -1;
            String errMsg = ex.getMessage();
            showError(errMsg);
        }
    }

    /**
     * Success dispatcher. Which callback runs depends on taskType, not on which task finished.
     */
    public final void onStart() {
        switch (this.taskType) {
            case 3:
                for (Object l : (List) this.listener) {
                    ((OperationListener) l).onStarted();
                }
                break;
            case 2:
                ResultListener cb2 = (ResultListener) this.listener;
                if (cb2 != null) {
                    cb2.onCancelled();
                }
                break;
            // Type 1 continues by forwarder.kind. Kinds 0 and 1 each run a DataFetcher on the
            // holder's context and pass the result to a handler that wraps the forwarder. Any
            // other kind treats target as a SecureForm and starts an install on a new type-0 flow.
            case 1: {
                ListenerForwarder group = (ListenerForwarder) this.listener;
                if (group == null) break;
                ListenerForwarder forwarder = group;
                int mode = forwarder.kind;
                Object target = forwarder.target;
                if (mode != 0) {
                    if (mode != 1) {
                        SecureForm form = (SecureForm) target;
                        Context ctx = (Context) form.context;
                        // A fresh flow's taskId is -1, so the check below always passes and cb3
                        // becomes its listener.
                        LoginFlow flow = new LoginFlow(ctx, 0);
                        char[] passwordPlain = (char[]) form.password;
                        // The confirmation is cloned, while the form's password array is used
                        // directly. Both passwordPlain and this clone are overwritten with spaces
                        // after startInstall returns or fails.
                        char[] passwordCopy = ((char[]) form.confirmation).clone();
                        BiometricCallbackWrapper cb3 = new BiometricCallbackWrapper(forwarder);
                        if (flow.taskId == -1) {
                            flow.listener = cb3;
                            DeviceSession session = DeviceSession.current;
                            try {
                                // The session key gets its own clone, so blanking passwordPlain
                                // below does not touch it.
                                session.setKey(passwordPlain.clone());
                                ModuleRegistry registry = session.getStore();
                                // The install result comes back to the type-0 flow's onResult,
                                // which handles codes 4 and 5.
                                int installId = registry.startInstall(ctx, flow, passwordPlain, passwordCopy);
                                flow.taskId = installId;
                            } catch (CryptoException ce) {
                                flow.taskId = -1;
                                String errMsg = ce.getMessage();
                                flow.showError(errMsg);
                            }
                        }
                        Arrays.fill(passwordPlain, ' ');
                        Arrays.fill(passwordCopy, ' ');
                    } else {
                        // Kind 1 fetches for a one-element list holding holder.J's value; kind 0
                        // below fetches with a null target.
                        String[] numbers = new String[1];
                        r_2 holder = (r_2) target;
                        b0_2.a((b0_2) holder.L);
                        DataFetcher fetcher = new DataFetcher((Context) holder.H);
                        numbers[0] = (String) holder.J;
                        fetcher.fetch(Arrays.asList(numbers), new BindingHandler(29, forwarder));
                    }
                } else {
                    b0_2 holder = (b0_2) target;
                    b0_2.a((b0_2) holder.J);
                    DataFetcher fetcher = new DataFetcher((Context) holder.G);
                    MultiHandler handler = new MultiHandler(29, forwarder);
                    fetcher.fetch(null, handler);
                }
                break;
            }
            // Type 0 reaches the form through the wrapper's forwarder and blanks both password
            // arrays. It then calls loadRemoteAjax with stored names, passing the same stored step
            // string twice.
            case 0:
                BiometricCallbackWrapper cb4 = (BiometricCallbackWrapper) this.listener;
                if (cb4 != null) {
                    ListenerForwarder cbForwarder = (ListenerForwarder) cb4.mWrapped;
                    SecureForm form = (SecureForm) cbForwarder.target;
                    Arrays.fill((char[]) form.password, ' ');
                    form = (SecureForm) cbForwarder.target;
                    Arrays.fill((char[]) form.confirmation, ' ');
                    BrowserController wv = (BrowserController) form.holder.G;
                    String fn = StringTable.get(18261);
                    String step = StringTable.get(18262);
                    wv.loadRemoteAjax(fn, step, step);
                }
                break;
            // Types outside 0 to 3 report success through the StatusListener's onCancelled.
            default:
                StatusListener cb1 = (StatusListener) this.listener;
                if (cb1 != null) {
                    cb1.onCancelled();
                }
                break;
        }
    }

    /**
     * Coded-outcome dispatcher. resultType 0 comes from showError. onResult sends 1 for a type-0
     * code 4, and 2 for the stored raw value.
     */
    public final void notifyResult(int resultType, String message) {
        switch (this.taskType) {
            case 2:
                ResultListener cb2 = (ResultListener) this.listener;
                if (cb2 != null) {
                    cb2.onFailure(resultType, message);
                    break;
                }
                break;
            default:
                StatusListener cb1 = (StatusListener) this.listener;
                if (cb1 != null) {
                    cb1.onFailure(resultType, message);
                    break;
                }
                break;
            // This label comes after default but still matches 0, since the order of switch labels
            // does not matter.
            case 0:
                BiometricCallbackWrapper cb3 = (BiometricCallbackWrapper) this.listener;
                if (cb3 != null) {
                    ListenerForwarder cbForwarder = (ListenerForwarder) cb3.mWrapped;
                    Arrays.fill((char[]) ((SecureForm) cbForwarder.target).password, ' ');
                    SecureForm form = (SecureForm) cbForwarder.target;
                    Arrays.fill((char[]) form.confirmation, ' ');
                    // forwarder.listener is restored as the session key before the page call. A
                    // CryptoException there is ignored so the page call still runs.
                    Object pwDup = cbForwarder.listener;
                    try {
                        AppApplication application = AppApplication.instance;
                        DeviceSession.current.setKey((char[]) pwDup);
                    } catch (CryptoException ignored) {
                    }
                    BrowserController wv = (BrowserController) form.holder.G;
                    String errJson = StringTable.get(18245);
                    String suppMsg = StringTable.get(18246);
                    wv.loadRemoteAjax(errJson, message, suppMsg);
                }
                break;
        }
    }

    /**
     * Used by type-1 flows, since listener is cast to a ListenerForwarder. kind 0 is an error from
     * showError and kind 1 a coded outcome from onResult. Any other kind stops after the key is
     * restored (and, for a SecureForm target, after the blanking). Every branch restores the key
     * held in forwarder.listener into the session.
     */
    public final void reportEvent(int kind, String message, int code, String detail) {
        ListenerForwarder callback = (ListenerForwarder) this.listener;
        if (callback != null) {
            ListenerForwarder forwarder = callback;
            int mode = forwarder.kind;
            String keyDetail = StringTable.get(18247);
            String keyMessage = StringTable.get(18248);
            String keyType = StringTable.get(18249);
            String event = StringTable.get(18250);
            String eventCode6 = StringTable.get(18251);
            String eventCode5 = StringTable.get(18252);
            String eventError = StringTable.get(18253);
            String function = StringTable.get(18254);
            String typeCode4 = StringTable.get(18255);
            String eventDefault = StringTable.get(18256);
            Object key = forwarder.listener;
            Object target = forwarder.target;
            // forwarder.kind sets how target is cast: 0 to b0_2, 1 to r_2, and anything else to
            // SecureForm.
            switch (mode) {
                case 0: {
                    try {
                        AppApplication application = AppApplication.instance;
                        DeviceSession.current.setKey((char[]) key);
                    } catch (CryptoException ignored) {
                    }
                    if (kind != 0 && kind != 1) {
                        break;
                    }
                    b0_2 holder = (b0_2) target;
                    // Code 4 first tries a JSON object of type, message and detail through
                    // holder.I's onReceive. If holder.I is null or the JSON cannot be built,
                    // page.m is called with eventDefault instead.
                    if (kind == 1 && code == 4) {
                        if ((BiometricCallbackWrapper) holder.I != null) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(keyType, typeCode4);
                                object.put(keyMessage, message);
                                object.put(keyDetail, detail);
                                ((BiometricCallbackWrapper) holder.I).onReceive(object);
                                break;
                            } catch (JSONException e) {
                                // falls back to the page callback below
                            }
                        }
                        b0_2 page = (b0_2) holder.J;
                        page.m(function, message, eventDefault, new PinVerifier(page, holder.F));
                        break;
                    }
                    // Kind 0 gives the error event, and codes 5 and 6 their own events. Any other
                    // code keeps the initial event string. Example: kind 1 with code 1 fails all
                    // three tests and sends event unchanged.
                    if (kind == 0) {
                        event = eventError;
                    } else if (code == 5) {
                        event = eventCode5;
                    } else if (code == 6) {
                        event = eventCode6;
                    }
                    b0_2 page = (b0_2) holder.J;
                    page.m(function, message, event, new PinVerifier(page, holder.F));
                    break;
                }
                // Same steps as kind 0, with holder.K, holder.L and holder.G in place of holder.I,
                // holder.J and holder.F.
                case 1: {
                    try {
                        AppApplication application = AppApplication.instance;
                        DeviceSession.current.setKey((char[]) key);
                    } catch (CryptoException ignored) {
                    }
                    if (kind != 0 && kind != 1) {
                        break;
                    }
                    r_2 holder = (r_2) target;
                    if (kind == 1 && code == 4) {
                        if ((BiometricCallbackWrapper) holder.K != null) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put(keyType, typeCode4);
                                object.put(keyMessage, message);
                                object.put(keyDetail, detail);
                                ((BiometricCallbackWrapper) holder.K).onReceive(object);
                                break;
                            } catch (JSONException e) {
                                // falls back to the page callback below
                            }
                        }
                        b0_2 page = (b0_2) holder.L;
                        page.m(function, message, eventDefault, new PinVerifier(page, holder.G));
                        break;
                    }
                    if (kind == 0) {
                        event = eventError;
                    } else if (code == 5) {
                        event = eventCode5;
                    } else if (code == 6) {
                        event = eventCode6;
                    }
                    b0_2 page = (b0_2) holder.L;
                    page.m(function, message, event, new PinVerifier(page, holder.G));
                    break;
                }
                // SecureForm target: both password arrays are blanked before the key is restored,
                // then one loadRemoteAjax call is chosen by code.
                default: {
                    SecureForm form = (SecureForm) target;
                    Arrays.fill((char[]) form.password, ' ');
                    Arrays.fill((char[]) form.confirmation, ' ');
                    try {
                        AppApplication application = AppApplication.instance;
                        DeviceSession.current.setKey((char[]) key);
                    } catch (CryptoException ignored) {
                    }
                    b0_2 holder = form.holder;
                    String emptyDetail = StringTable.get(18257);
                    // Kind 0, or kind 1 with a code other than 4, 5 or 6, ends in the call with
                    // eventDefault and emptyDetail after this block.
                    if (kind != 0) {
                        if (kind != 1) {
                            break;
                        }
                        if (code == 4) {
                            ((BrowserController) holder.G).loadRemoteAjax(typeCode4, message, detail);
                            break;
                        }
                        if (code == 5) {
                            ((BrowserController) holder.G).loadRemoteAjax(StringTable.get(18259), message, emptyDetail);
                            break;
                        }
                        if (code == 6) {
                            ((BrowserController) holder.G).loadRemoteAjax(StringTable.get(18258), message, emptyDetail);
                            break;
                        }
                    }
                    ((BrowserController) holder.G).loadRemoteAjax(eventDefault, message, emptyDetail);
                    break;
                }
            }
        }
    }

    /**
     * Error dispatcher. Type 3 calls every listener's onError, type 1 becomes reportEvent(0,
     * message, 0, stored detail), and every other type becomes notifyResult(0, message).
     */
    public final void showError(String errorMessage) {
        switch (this.taskType) {
            case 3:
                for (OperationListener l : (List<OperationListener>) this.listener) {
                    l.onError(errorMessage);
                }
                break;
            case 2:
                this.notifyResult(0, errorMessage);
                break;
            case 0:
                this.notifyResult(0, errorMessage);
                break;
            case 1:
                this.reportEvent(0, errorMessage, 0, StringTable.get(18260));
                break;
            default:
                this.notifyResult(0, errorMessage);
                break;
        }
    }

    /**
     * Ignored entirely while a task is pending, including the listener swap. The password array
     * becomes the session key before the store is read.
     */
    public final void unlock(char[] password, ListenerForwarder callback) {
        int tid = this.taskId;
        if (tid == -1) {
            this.listener = callback;
            DeviceSession session = DeviceSession.current;
            try {
                session.setKey(password);
                ModuleRegistry store = session.getStore();
                Context ctx = (Context) this.context;
                // Example: offline with one useSecure entry throws NetworkException, a
                // CryptoException subtype. The catch below then shows the localized no-network
                // text through showError, and taskId stays -1.
                boolean online = DeviceSession.isConnected(ctx);
                if (!online) {
                    // An offline login is refused while any entry needs the network.
                    Iterator entries = store.entries();
                    boolean needsNetwork = false;
                    while (entries.hasNext()) {
                        SessionManager m0 = (SessionManager) entries.next();
                        if (m0.useSecure) {
                            needsNetwork = true;
                            break;
                        }
                    }
                    if (needsNetwork) {
                        String key = ctx.getString(R.string.no_network);
                        throw new NetworkException(key);
                    }
                }
                // For a type-1 flow, onResult reads this task's payload as a ResultCode.
                LoginTask2 task = new LoginTask2(store, ctx, this, 0);
                task.cancelable = false;
                task.execute();
                int taskId = task.taskId;
                this.taskId = taskId;
            } catch (CryptoException ce) {
                this.taskId = -1;
                String errMsg = ce.getMessage();
                this.showError(errMsg);
            }
        }
    }

    /**
     * Needs a source in state 1 and a network connection. Unlike unlock, it does not check for a
     * pending task: the new id replaces taskId, so the earlier task's result is then ignored.
     */
    public final void sendRequest(int paramId, MediaSource config, ResultListener listener) {
        this.listener = listener;
        String errMsg;
        if (config == null || config.state != 1) {
            errMsg = StringTable.get(18244);
            showError(errMsg);
            return;
        }
        String keyword = config.name;
        // A null name returns without a task or message, though the listener has already been
        // replaced.
        if (keyword == null) {
            return;
        }

        try {
            DeviceSession session = DeviceSession.current;
            ModuleRegistry registry = session.getStore();
            SessionManager sm = registry.getEntry(keyword);
            Context ctx = (Context) this.context;

            int state = config.state;
            if (state != 1) {
                throw new DefaultServiceException(StringTable.get(18243) + state);
            }

            String endpoint = (String) config.source.value;

            // Unlike unlock, any missing connection refuses the request. The NetworkException is
            // caught below and shown as the localized no-network text.
            boolean netAvailable = DeviceSession.isConnected(ctx);
            if (!netAvailable) {
                String key = ctx.getString(R.string.no_network);
                throw new NetworkException(key);
            }

            BridgeRequestTask task = new BridgeRequestTask(sm, ctx, this, 1);
            // The task receives the endpoint first and the boxed paramId second. For a type-2
            // flow, onResult reads its payload as an IntParamRequest.
            task.execute(new Object[]{endpoint, Integer.valueOf(paramId)});
            int taskId = task.taskId;
            this.taskId = taskId;
        } catch (CryptoException ce) {
            this.taskId = -1;
            errMsg = ce.getMessage();
            showError(errMsg);
        }
    }


}
