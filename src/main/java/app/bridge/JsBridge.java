/*
 * Implements the InputCallbacks handlers by turning each into a native action on the hosting
 * activity: password and fingerprint login, registration binding, opening downloads, dialing,
 * locale changes, hiding the keyboard, NFC reads and opening links. Many handlers use
 * activity.actionDispatcher, casting its fields to a context, activities and a BrowserController,
 * and they read the DeviceSession.current singleton. Results go back by loading remote URLs,
 * through Analytics.postJsResult, or by posting ScheduledCall tasks to the UI thread. Error and
 * NFC dialogs are stored in the static DialogHolder and DialogHolder2 slots, replacing any dialog
 * already held there.
 */
package app.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.w2_2;
import androidx.biometric.BiometricManager;
import androidx.biometric.t_2;
import androidx.fragment.app.FragmentActivity;

import app.data.TaskUtil;
import app.data.DialogHolder;
import app.data.DialogHolder2;

import app.encoding.InputCallbacks;

import base.BaseActivity;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.AppApplication;
import hu.elvilix.erste.mobilapp.MainActivity;
import hu.elvilix.erste.mobilapp.R;
import hu.elvilix.vica.fcm.VicaFCMService;

import java.util.Arrays;

import n.CancelNfcRead;

import app.webview.BrowserController;
import app.webview.DownloadInfo;

import secure.AuthCallback;
import app.secure.AuthStatusReporterAlt;
import app.secure.FingerprintController;

import app.account.ModuleRegistry;

import app.settings.LocaleManager;

import app.shadow.StateHolder;

import app.push.DeviceSession;

import app.account.LoginTask2;

import app.dialog.LoadingDialogTask;

import app.login.LoginFlow;

import app.support.BindingHandler;

import scheduling.ScheduledCall;

import permission.PermissionGrantedListener;

import app.errors.CryptoException;

import alerts.ErrorDialog;
import alerts.AppDialog;
import alerts.AppDialogBuilder;
import alerts.KeyHandler;

import checks.Analytics;

public final class JsBridge extends InputCallbacks {

    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        super(16);
        this.activity = activity;
    }

    @Override
    public final void onSessionStart() {}

    @Override
    public final void onDataChanged(
            String username, char[] password, String countryCode, String currencyCode) {
        b0_2 dispatcher = activity.actionDispatcher;
        Context context = LocaleManager.getInstance().getLocalizedContext((Context) dispatcher.H);
        try {
            AppApplication app = AppApplication.instance;
            DeviceSession ds = DeviceSession.current;
            // The session gets its own clone, so the caller's array can be wiped at the end. A
            // CryptoException here is swallowed and the login below still runs.
            ds.setKey(password.clone());
        } catch (CryptoException e) {}
        String fingerprintMode = StringTable.get(10653);
        // The fingerprint flow runs only when currencyCode equals the fixed mode string and
        // FingerprintController.initialized is false. In every other case a password login runs
        // with the cached token.
        if (currencyCode.equals(fingerprintMode) && !FingerprintController.initialized) {
            new FingerprintController(
                    context, (FragmentActivity) dispatcher.I, (BaseActivity) dispatcher.J).authenticate(
                    2, password.clone(),
                    new AuthCallback(
                            dispatcher, context, username, countryCode, 1));
        } else {
            new LoginFlow(context).login(
                    AppApplication.instance.getCachedToken(), username, countryCode,
                    new AuthStatusReporterAlt(dispatcher));
        }
        // Both branches above received clones, so wiping the caller's buffer with spaces leaves
        // them unaffected.
        if (password != null) Arrays.fill(password, ' ');
    }

    @Override
    public final void onBufferChanged(char[] username, char[] password) {
        b0_2 dispatcher = activity.actionDispatcher;
        Context context = LocaleManager.getInstance().getLocalizedContext((Context) dispatcher.H);
        AppApplication app = AppApplication.instance;
        DeviceSession ds = DeviceSession.current;
        boolean loggedIn = ds.isRegistered();
        String ajaxUrl = StringTable.get(10654);
        String errorService = StringTable.get(10655);
        // A device that is already registered skips login and only loads the fixed ajax URL,
        // passing the same service string twice.
        if (loggedIn) {
            ((BrowserController) dispatcher.G).loadRemoteAjax(ajaxUrl, errorService, errorService);
            return;
        }
        try {
            ds = DeviceSession.current;
            ModuleRegistry registry = ds.getStore();
            AuthCallback callback =
                    new AuthCallback(dispatcher, context, username, password, 2);
            LoginTask2 task = new LoginTask2(registry, context, callback);
            // The task is made non-cancelable and its id is stored in dispatcher.F. The catch
            // branch stores -1 there instead.
            task.cancelable = false;
            task.execute();
            dispatcher.F = task.taskId;
        } catch (CryptoException e) {
            // On this path the credential buffers are wiped here. On success they are passed to
            // the AuthCallback and left unwiped.
            Arrays.fill(username, ' ');
            Arrays.fill(password, ' ');
            dispatcher.F = -1;
            ((BrowserController) dispatcher.G).loadRemoteAjax(ajaxUrl, errorService, errorService);
        }
    }

    @Override
    public final void onEvent(DownloadInfo request) {
        // The request is handled on the UI thread through a ScheduledCall rather than on the
        // calling thread.
        activity.runOnUiThread(new ScheduledCall(8, this, request));
    }

    @Override
    public final void onNameSet(String key) {
        b0_2 dispatcher = activity.actionDispatcher;
        // The one fixed key attempts fingerprint binding. Any other key resets a stored int
        // preference to 0 and loads a different URL.
        if (StringTable.get(10656).equals(key)) {
            Context context = LocaleManager.getInstance().getLocalizedContext((Context) dispatcher.H);
            BiometricManager biometricManager = new BiometricManager(new t_2(context));
            // BiometricManager.canAuthenticate returns 0 (BIOMETRIC_SUCCESS) when biometrics can
            // be used.
            if (0 == biometricManager.canAuthenticate()) {
                if (!FingerprintController.initialized) {
                    AppApplication app = AppApplication.instance;
                    DeviceSession ds = DeviceSession.current;
                    if (!ds.isRegistered()) {
                        FingerprintController controller = new FingerprintController(
                                context, (FragmentActivity) dispatcher.I, (BaseActivity) dispatcher.J);
                        try {
                            ds = DeviceSession.current;
                            char[] masterKey = ds.decryptKey().clone();
                            // Binding runs only when biometrics are usable, no
                            // FingerprintController is initialized and the device is unregistered.
                            // The return skips the fallback URL. Every other outcome, including a
                            // CryptoException from decryptKey, falls through to loadRemoteUrl.
                            controller.authenticate(4, masterKey, new BindingHandler(28, dispatcher));
                            return;
                        } catch (CryptoException e) {}
                    }
                }
            }
            ((BrowserController) dispatcher.G).loadRemoteUrl(StringTable.get(10657));
            return;
        }
        AppApplication app = AppApplication.instance;
        DeviceSession ds = DeviceSession.current;
        Context context = ds.appContext;
        SharedPreferences prefs =
                context.getSharedPreferences(StringTable.get(10658), 0);
        String prefKey = StringTable.get(10659);
        // commit writes the preference synchronously before the next page loads.
        prefs.edit().putInt(prefKey, 0).commit();
        ((BrowserController) dispatcher.G).loadRemoteUrl(StringTable.get(10660));
    }

    @Override
    public final void onValueSet(String dialNumber) {
        MainActivity activity = this.activity;
        Intent intent = new Intent(StringTable.get(10661));
        intent.setType(StringTable.get(10662));
        String extraKey = StringTable.get(10663);
        String[] extraArray = new String[1];
        extraArray[0] = dialNumber;
        // The value goes in as a one-element String array, not as a plain string extra.
        intent.putExtra(extraKey, extraArray);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            StateHolder stateHolder = new StateHolder(16);
            // Any dialog already held is dismissed before the error dialog takes the static slot,
            // so only one is tracked.
            DialogHolder.dismissDialog();
            DialogHolder.dialog = new ErrorDialog(activity, R.string.bridge_error_a, stateHolder);
            DialogHolder.dialog.show();
        }
    }

    @Override
    public final void onTagAdded(String tag) {
        String expected = StringTable.get(10664);
        // Only the one fixed tag is handled. A restore that has a received push message goes to
        // the dispatcher, and otherwise the browser switches to screen 2. Both flags are cleared
        // either way.
        if (expected.equals(tag)) {
            MainActivity act = activity;
            if (act.isRestoring && VicaFCMService.messageReceived) {
                act.actionDispatcher.g(0, null);
            } else {
                act.browserController.switchScreen(2, true, null);
            }
            VicaFCMService.messageReceived = false;
            activity.isRestoring = false;
            if (activity.pendingUrl != null) {
                String resetValue = StringTable.get(10665);
                if (!activity.pendingUrl.equals(resetValue)) {
                    // Flag 2 is Base64.NO_WRAP, so the encoded URL has no line breaks. Setting
                    // pendingUrl to the reset string afterwards means a later call does not run it
                    // a second time.
                    String base64 = Base64.encodeToString(activity.pendingUrl.getBytes(), 2);
                    activity.runJavascriptDelayed(base64);
                    activity.pendingUrl = resetValue;
                }
            }
        }
    }

    @Override
    public final void openDownload(String downloadIdStr) {
        MainActivity activity = this.activity;
        // Long.valueOf throws NumberFormatException for a non-numeric id. Ids not in the map are
        // ignored.
        if (!activity.downloadRequests.containsKey(Long.valueOf(downloadIdStr)))
            return;
        // While pendingDownloadId is set, further open requests are dropped.
        if (activity.pendingDownloadId != null)
            return;
        activity.pendingDownloadId = downloadIdStr;
        // From API 33 the file is opened right away. Older versions first request the permission
        // named by the string table, passing a PermissionGrantedListener.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.openDownloadedFile();
        } else {
            PermissionGrantedListener listener = new PermissionGrantedListener(27, this);
            String permission = StringTable.get(10666);
            TaskUtil.requestPermission(2, activity, permission, listener);
        }
    }

    @Override
    public final void onReset() {
        activity.finish();
    }

    @Override
    public final void onTextCommitted(String phone) {
        MainActivity activity = this.activity;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(StringTable.get(10667));
        // getPhoneType returns 0 (PHONE_TYPE_NONE) on devices without telephony. In that case an
        // error dialog is shown instead of starting the intent.
        if (tm.getPhoneType() != 0) {
            Intent intent = new Intent(StringTable.get(10668));
            // The phone string is appended to the fixed URI prefix as given, without escaping.
            intent.setData(Uri.parse(StringTable.get(10669) + phone));
            activity.startActivity(intent);
        } else {
            StateHolder stateHolder = new StateHolder(16);
            DialogHolder.dismissDialog();
            DialogHolder.dialog = new ErrorDialog(activity, R.string.bridge_error_b, stateHolder);
            DialogHolder.dialog.show();
        }
    }

    @Override
    public final void onCountChanged(int index) {
        // Only index 2 with a non-null baseContext does anything, by scheduling a task on the main
        // looper 10 ms later.
        if (index == 2) {
            if (activity.baseContext != null) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new androidx.activity.b_2(23, this), 10);
            }
        }
    }

    @Override
    public final void onTitleChanged(String language) {
        LocaleManager manager = LocaleManager.getInstance();
        // The locale is applied to both the activity and its base context, and only when the
        // language actually changes.
        if (!manager.settings.language.equals(language)) {
            LocaleManager.getInstance().setLocale(activity, language);
            LocaleManager.getInstance().setLocale(activity.getBaseContext(), language);
        }
    }

    @Override
    public final void onShow() {
        // Clearing this flag lets onDetailsChanged post its delayed call again.
        activity.hasIntentExtras = false;
    }

    @Override
    public final void onHide() {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(StringTable.get(10670));
        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached View gives the call a target.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onItemAdded(Analytics analytics) {
        MainActivity mainActivity = activity;
        NfcAdapter adapter = (NfcAdapter) mainActivity.lifecycleHelper.holder;
        String status;
        String disabled = StringTable.get(10671);
        String unsupported = StringTable.get(10672);
        String enabled = StringTable.get(10673);
        // A null adapter in lifecycleHelper.holder means NFC is unsupported. Otherwise isEnabled
        // decides between disabled and enabled.
        if (adapter == null) status = unsupported;
        else if (!adapter.isEnabled()) status = disabled;
        else status = enabled;

        // When NFC is not enabled, the status is worked out again and posted back to the page, and
        // no prompt or reader is set up.
        if (!status.equals(enabled)) {
            adapter = (NfcAdapter) mainActivity.lifecycleHelper.holder;
            if (adapter == null) status = unsupported;
            else if (!adapter.isEnabled()) status = disabled;
            else status = enabled;
            analytics.postJsResult(status, StringTable.get(10674), StringTable.get(10675));
            return;
        }

        CancelNfcRead callback = new CancelNfcRead(9, this, analytics);
        AppDialog alertDialog = new AppDialogBuilder(mainActivity).create();
        int promptLayout = R.layout.dialog_nfc_prompt;
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        View v = inflater.inflate(promptLayout, null);
        alertDialog.H.h = v;
        alertDialog.H.i = 0;
        alertDialog.H.n = true;
        alertDialog.H.j = 10;
        alertDialog.H.k = 10;
        alertDialog.H.l = 10;
        alertDialog.H.m = 30;
        Window dialogWindow = alertDialog.getWindow();
        // The prompt is styled and shown only when it has a window, while the reader below is set
        // up in both cases.
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setDimAmount(0.4f);
            // The dialog is not cancelable, so keys go through KeyHandler and the OK button goes
            // through w2_2, both built around the same CancelNfcRead callback.
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new KeyHandler(callback));
            Context localized = LocaleManager.getInstance().getLocalizedContext(mainActivity);

            TextView msgView = v.findViewById(R.id.text_message);
            msgView.setText(localized.getString(R.string.nfc_prompt_message));

            TextView titleView = v.findViewById(R.id.text_title);
            titleView.setText(localized.getString(R.string.nfc_prompt_title));

            Button okBtn = v.findViewById(R.id.dialog_ok_button);
            okBtn.setText(localized.getString(R.string.button_ok));
            okBtn.setOnClickListener(new w2_2(5, callback));

            // An earlier DialogHolder2 dialog is cancelled and replaced. NfcTagReader clears this
            // same slot when a tag is read.
            Dialog current = DialogHolder2.dialog;
            if (current != null) {
                try {
                    current.cancel();
                } catch (Exception e) {
                    /* ignore */
                }
                DialogHolder2.dialog = null;
            }
            DialogHolder2.dialog = alertDialog;
            alertDialog.show();
        }
        // The reader is stored in cipherText first, because enableReaderMode reads it back from
        // there as its callback.
        mainActivity.lifecycleHelper.cipherText = new NfcTagReader(this, analytics);
        NfcAdapter reader = (NfcAdapter) mainActivity.lifecycleHelper.holder;
        if (reader != null && reader.isEnabled()) {
            // Flags 257 are FLAG_READER_NFC_A (1) plus FLAG_READER_NO_PLATFORM_SOUNDS (256), so
            // only NFC-A tags are polled and the system sound is muted.
            reader.enableReaderMode((Activity) mainActivity.lifecycleHelper.payload,
                    (NfcAdapter.ReaderCallback) mainActivity.lifecycleHelper.cipherText, 257, null);
        }
    }

    @Override
    public final void onLabelChanged(String url) {
        Intent intent = new Intent(StringTable.get(10676), Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public final void onHintChanged(String url) {
        String prefix = StringTable.get(10677);
        // A URL that starts with neither fixed prefix gets the first prefix put in front. For
        // example, with prefix P, "example.org" becomes "Pexample.org".
        if (!url.startsWith(prefix) && !url.startsWith(StringTable.get(10678))) {
            url = prefix + url;
        }
        Intent intent = new Intent(StringTable.get(10679), Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public final void onItemRemoved(Analytics analytics) {
        // As with onEvent, the work runs on the UI thread through a ScheduledCall.
        activity.runOnUiThread(new ScheduledCall(7, this, analytics));
    }

    @Override
    public final void onDetailsChanged(String transactionId, String accountId, String status) {
        String immediate = StringTable.get(10680);
        String firstType = StringTable.get(10681);
        // For the immediate marker, loading dialogs are turned off and the dispatcher runs at
        // once: with 1 for the first type, with 2 for the second type, and not at all for any
        // other transaction id.
        if (immediate.equals(accountId)) {
            LoadingDialogTask.dialogEnabled = false;
            if (firstType.equals(transactionId)) {
                activity.actionDispatcher.g(1, status);
            } else if (StringTable.get(10682).equals(transactionId)) {
                activity.actionDispatcher.g(2, status);
            }
        } else {
            // Otherwise one delayed call is posted, 1000 ms for the first type and 50 ms for the
            // rest. hasIntentExtras then blocks further posts until onShow clears it.
            if (!activity.hasIntentExtras) {
                activity.hasIntentExtras = true;
                Handler handler = new Handler(Looper.getMainLooper());
                long delay = firstType.equals(transactionId) ? 1000 : 50;
                handler.postDelayed(new ScheduledCall(9, this, transactionId), delay);
            }
        }
    }

    @Override
    public final void onStop() {
        activity.actionDispatcher.g(3, null);
    }

    @Override
    public final void onFinish() {
        activity.actionDispatcher.g(0, null);
    }

}
