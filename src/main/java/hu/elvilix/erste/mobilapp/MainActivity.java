/*
 * Hosts the app's three web views (local, remote and the assistant browser) behind one
 * BrowserController and routes platform events to them. Lifecycle callbacks keep shared state in
 * step: onStart and onRestart move the controller's load stage, onStop saves settings, and
 * onResume hands a URL from the launching intent to the remote page. Permission results and
 * activity results continue work started elsewhere: contact picking, file choosing, downloads and
 * camera start. Download state moves through pendingDownload and pendingDownloadId, then into
 * downloadRequests, which is keyed by the id that DownloadManager returns. Back and menu keys are
 * passed to whichever browser is on screen as JavaScript.
 */
package hu.elvilix.erste.mobilapp;

import tasks.Task;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.b0_2;
import androidx.core.content.FileProvider;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import viewsupport.InsetsImpl;
import viewsupport.ViewCompatTags;
import viewsupport.ViewInsets;
import viewsupport.WindowInsetsCompat;

import app.data.TaskUtil;
import app.data.DialogHolder;

import app.settings.DialogCallback;

import app.encoding.NfcSession;

import base.BaseActivity;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;
import hu.elvilix.vica.fcm.VicaFCMService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import app.bridge.DownloadReceiver;
import app.bridge.JsBridge;
import app.bridge.KeyboardLayoutListener;

import messages.FlagUtil;

import app.webview.BridgeAction;
import app.webview.BridgeHolder;
import app.webview.BrowserController;
import app.webview.CameraFragment;
import app.webview.DownloadInfo;
import app.webview.TripleParamScriptRunner;

import app.settings.LocaleManager;
import app.settings.SettingsStore;

import permissions.PermissionCheck;

import scheduling.ScheduledCall;

import holders.FragmentHolder;

public final class MainActivity extends BaseActivity implements DialogCallback {
    /**
     * Static slot for a file-chooser callback, completed by onActivityResult for request code 7.
     * This method reads it but does not clear it.
     */
    public static ValueCallback filePathCallback;
    /**
     * Download waiting on a permission result; startDownload consumes it and always sets it back
     * to null, whether or not it enqueued anything.
     */
    public DownloadInfo pendingDownload;
    /**
     * DownloadManager id, as decimal text, of a finished download to open; openDownloadedFile
     * parses it with Long.valueOf, so it must be numeric, and clears it afterwards.
     */
    public String pendingDownloadId;
    public FragmentManager fragmentManager;
    /**
     * Receiver registered in onStart and unregistered in onDestroy; onStart unregisters any
     * earlier instance first, so only one is registered at a time.
     */
    public DownloadReceiver networkReceiver;
    public Task pendingAction;
    /**
     * URL taken from the launching intent in onResume; it is set to the consumed marker once it
     * has been sent to the remote page.
     */
    public String pendingUrl;
    public NfcSession lifecycleHelper;
    /**
     * Maps the long id returned by DownloadManager.enqueue, autoboxed to Long, to its DownloadInfo
     * so openDownloadedFile can find the saved path later.
     */
    public HashMap downloadRequests;
    public boolean hasIntentExtras = false;
    public BrowserController browserController;
    public b0_2 actionDispatcher;
    /**
     * Set in onStart when the controller advances its load; while true, onResume defers both the
     * intent URL and the pending push notification.
     */
    public boolean isRestoring;
    public Context baseContext;
    /**
     * Created in the constructor, registered in onCreate and unregistered in onDestroy, so it
     * stays registered for the activity's whole life.
     */
    public final DownloadReceiver startupReceiver;

    public MainActivity() {
        this.browserController = null;
        this.actionDispatcher = null;
        this.isRestoring = false;
        this.baseContext = null;
        this.startupReceiver = new DownloadReceiver(this, 0);
    }

    @Override
    public final void attachBaseContext(final Context baseContext) {
        // Wraps the base context with the stored language before the superclass sees it, so
        // resources resolve in that locale from the start.
        this.baseContext = baseContext;
        LocaleManager.getInstance();
        final String language = LocaleManager.getInstance().settings.language;
        final Context c = LocaleManager.withLocale(baseContext, language);
        super.attachBaseContext(c);
        final Configuration currentConfiguration = new Configuration(c.getResources().getConfiguration());
        // Font scale is pinned to 1.0, so the system text-size setting does not change this
        // activity's layout.
        currentConfiguration.fontScale = 1.0f;
        this.applyOverrideConfiguration(currentConfiguration);
    }

    @Override
    public final void onCancel2() {
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final String[] noEmails = null;
        // Request code 4 is the contact picker that onRequestPermissionsResult launches once the
        // contacts permission is granted.
        if (requestCode == 4) {
            final BridgeHolder holder = BridgeHolder.getInstance();
            if (requestCode == 4) {
                final ArrayList list = new ArrayList();
                final ArrayList list2 = new ArrayList();
                final String emptyValue = StringTable.get(15362);
                String name;
                String status;
                // -1 is RESULT_OK. On any other result the bridge gets the cancel status, with
                // every value replaced by the empty placeholder.
                if (resultCode == -1) {
                    final Uri data = intent.getData();
                    final Cursor cursor = holder.activity.getContentResolver().query(data, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        final String contactId = cursor.getString(cursor.getColumnIndex(StringTable.get(15363)));
                        name = cursor.getString(cursor.getColumnIndex(StringTable.get(15364)));
                        final ContentResolver contentResolver = holder.activity.getContentResolver();
                        final Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        final String selection = StringTable.get(15365);
                        // Phone rows are filtered by appending the picked contact id to the
                        // selection text; the same selection is used again for the email rows
                        // below.
                        final Cursor query = contentResolver.query(contentUri, null, FlagUtil.concat(selection, contactId), null, null);
                        String column;
                        // the column name is read again after every step of the cursor
                        while (true) {
                            final boolean moveToNext = query.moveToNext();
                            column = StringTable.get(15366);
                            if (!moveToNext) {
                                break;
                            }
                            list.add(query.getString(query.getColumnIndex(column)));
                        }
                        query.close();
                        final Cursor query2 = holder.activity.getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, FlagUtil.concat(selection, contactId),
                                null, null);
                        while (query2.moveToNext()) {
                            list2.add(query2.getString(query2.getColumnIndex(column)));
                        }
                        query2.close();
                    }
                    else {
                        name = emptyValue;
                    }
                    cursor.close();
                    status = StringTable.get(15367);
                }
                else {
                    status = StringTable.get(15368);
                    name = emptyValue;
                }
                // An empty list becomes a one-element array holding the placeholder, so the bridge
                // never receives an empty array. For example, two phones and no emails give a
                // phones array of length 2 and emails {placeholder}.
                final String[] array3 = list.size() > 0 ? new String[list.size()] : null;
                final String[] array4 = (list.size() == 0) ? new String[] { emptyValue } : ((String[]) list.toArray(array3));
                final String[] array5 = list2.size() > 0 ? new String[list2.size()] : noEmails;
                final String[] array6 = (list2.size() == 0) ? new String[] { emptyValue } : ((String[]) list2.toArray(array5));
                holder.bridge.handlePermissions(status, name, array4, array6);
            }
        } else if (requestCode == 7) {
            // File-chooser result: 0 (RESULT_CANCELED) completes the callback with null and -1
            // (RESULT_OK) with a single parsed Uri. Other result codes leave the callback waiting.
            final ValueCallback callback = MainActivity.filePathCallback;
            if (callback == null) {
                return;
            }
            if (resultCode == 0) {
                callback.onReceiveValue(null);
            } else if (resultCode == -1) {
                callback.onReceiveValue(new Uri[] { Uri.parse(intent.getDataString()) });
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final View decorView = this.getWindow().getDecorView();
        final WeakHashMap tags = ViewCompatTags.tagMap;
        final WindowInsetsCompat insets = ViewInsets.getRootWindowInsets(decorView);
        final Context applicationContext = this.getApplicationContext();
        final int previousStatusBarHeight = LocaleManager.majorVersion;
        final Resources resources = applicationContext.getResources();
        final float density = resources.getDisplayMetrics().density;
        final String resourceName = StringTable.get(15369);
        final String resourceType = StringTable.get(15370);
        final String resourcePackage = StringTable.get(15371);
        final int resourceId = resources.getIdentifier(resourceName, resourceType, resourcePackage);
        // Fallback height from the named system dimension, in dp: for example 72 px at density 3.0
        // rounds to 24. If the resource is missing, the height is 0.
        float statusHeight = Math.round(resourceId > 0 ? resources.getDimensionPixelSize(resourceId) / density : 0.0f);
        final int resourceId2 = resources.getIdentifier(StringTable.get(15372), resourceType, resourcePackage);
        float navigationHeight = Math.round(resourceId2 > 0 ? resources.getDimensionPixelSize(resourceId2) / density : 0.0f);
        // Real window insets win whenever they are positive. The top of inset type 1 replaces the
        // status value, and the bottom of type 2 replaces the navigation value, both converted
        // from px to dp and rounded.
        if (insets != null) {
            final InsetsImpl impl = insets.impl;
            final int top = impl.getInsets(1).top;
            final int bottom = impl.getInsets(2).bottom;
            if (top > 0) {
                statusHeight = top / density;
            }
            statusHeight = Math.round(statusHeight);
            if (bottom > 0) {
                navigationHeight = bottom / density;
            }
            navigationHeight = Math.round(navigationHeight);
        }
        // The two rounded dp heights are published through static fields on LocaleManager for
        // other code to read.
        LocaleManager.majorVersion = (int) statusHeight;
        LocaleManager.minorVersion = (int) navigationHeight;
    }

    @Override
    public final void onBackPressed() {
        // The same script goes to whichever browser is on screen (1 local, 2 remote, 3 assistant).
        // super is never called, so the system back action does not run, and any other screen
        // value does nothing.
        final int mode = this.browserController.currentScreen;
        final String script = StringTable.get(15373);
        if (mode == 1) {
            this.browserController.localBrowser.evaluateJavascript(script, (ValueCallback) null);
            return;
        }
        if (mode == 2) {
            final WebView view = this.browserController.remoteBrowser;
            try {
                view.evaluateJavascript(script, (ValueCallback) null);
            }
            catch (final Exception ex) {}
            return;
        }
        if (mode != 3) {
            return;
        }
        // On the assistant screen the last bridge action, if any, is told to start its session
        // before the back script runs.
        final VicaBrowser c = this.browserController.vicaBrowser;
        final BridgeAction action = c.lastResult;
        if (action != null) {
            action.onSessionStart();
        }
        c.evaluateJavascript(script, (ValueCallback) null);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Registers this activity in the shared holder first; the contact flow in onActivityResult
        // and onRequestPermissionsResult reaches the activity through that holder.
        BridgeHolder.getInstance().activity = this;
        this.configureWindow();
        this.setContentView(R.layout.activity_main);
        final FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fragment_container);
        this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, frameLayout));
        this.getWindow().getDecorView().getRootView();
        this.pendingDownload = null;
        this.pendingDownloadId = null;
        this.downloadRequests = new HashMap();
        this.fragmentManager = this.getSupportFragmentManager();
        final RemoteBrowser h = (RemoteBrowser) this.findViewById(R.id.remote_browser);
        h.setFragmentActivity(this);
        final VicaBrowser i = (VicaBrowser) this.findViewById(R.id.vica_browser);
        i.setFragmentActivity(this);
        this.lifecycleHelper = new NfcSession(this);
        final LocalBrowser g;
        this.browserController = new BrowserController(this, g = (LocalBrowser) this.findViewById(R.id.local_browser), h, i,
                (ImageView) this.findViewById(R.id.cover_image), new JsBridge(this));
        // State is restored only after the controller has been built over the three browsers;
        // onSaveInstanceState writes the same three into the bundle.
        if (bundle != null) {
            g.restoreState(bundle);
            h.restoreState(bundle);
            i.restoreState(bundle);
        }
        this.actionDispatcher = new b0_2(this, this.browserController, this, this);
        final String action = StringTable.get(15374);
        final DownloadReceiver c = this.startupReceiver;
        // From API 33 the receiver is registered with flag 2 (RECEIVER_EXPORTED); earlier versions
        // use the two-argument form. The early return only skips that older call.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(c, new IntentFilter(action), 2);
            return;
        }
        this.registerReceiver(c, new IntentFilter(action));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // startupReceiver is unregistered unconditionally because onCreate always registers it;
        // networkReceiver may be null if onStart never ran.
        this.unregisterReceiver(this.startupReceiver);
        if (this.networkReceiver != null) {
            this.unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // 82 is KEYCODE_MENU. The menu key is always consumed, but it reaches the page only in
        // remote mode when the page did not fail to load.
        if (keyCode != 82) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        final int mode = this.browserController.currentScreen;
        if (mode == 2) {
            final RemoteBrowser browser = this.browserController.remoteBrowser;
            if (!browser.loadFailed) {
                try {
                    browser.evaluateJavascript(StringTable.get(15375), (ValueCallback) null);
                    return true;
                }
                catch (final Exception ex) {
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the URL extra from the new
        // intent rather than the original one.
        this.setIntent(intent);
    }

    @Override
    public final void onPause() {
        // The reader is turned off before the superclass pause, while the activity is still in the
        // foreground.
        this.lifecycleHelper.disableReader();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] array, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, array, grantResults);
        // Request codes: 1 opens a fixed URI, 2 starts a download, 3 opens a downloaded file, 4
        // picks a contact and 5 opens the camera. Any other code, including 6 from onStart, is
        // ignored. A grant means grantResults[0] is 0 (PERMISSION_GRANTED).
        if (requestCode != 1) {
            final String resultKey = StringTable.get(15376);
            final String resultValue = StringTable.get(15377);
            if (requestCode != 2) {
                if (requestCode != 3) {
                    if (requestCode == 4) {
                        // On a grant the picker is started for result code 4, which
                        // onActivityResult handles. On a denial the bridge is answered directly
                        // with the failure status and placeholder values.
                        if (grantResults.length > 0 && grantResults[0] == 0) {
                            final BridgeHolder holder = BridgeHolder.getInstance();
                            final Intent intent = new Intent(StringTable.get(15381), ContactsContract.Contacts.CONTENT_URI);
                            holder.activity.startActivityForResult(intent, 4);
                            return;
                        }
                        final BridgeHolder holder = BridgeHolder.getInstance();
                        final String[] array3 = { resultValue };
                        final String[] array4 = { resultValue };
                        holder.bridge.handlePermissions(StringTable.get(15382), resultValue, array3, array4);
                        return;
                    }
                    else {
                        // On a grant a CameraFragment is added to the fragment container. On a
                        // denial a separate, unattached fragment only emits an event. Either way
                        // the outcome string is stored in settings.
                        if (requestCode != 5) {
                            return;
                        }
                        final CameraFragment fragment = new CameraFragment();
                        final SettingsStore settings;
                        final String value;
                        if (grantResults.length > 0 && grantResults[0] == 0) {
                            final FragmentManager manager = this.fragmentManager;
                            final BackStackRecord transaction = new BackStackRecord(manager);
                            transaction.doAddOp(R.id.fragment_container, fragment, null, 2);
                            transaction.commitInternal(false);
                            settings = LocaleManager.getInstance().settings;
                            value = StringTable.get(15378);
                        }
                        else {
                            fragment.notifyEvent(StringTable.get(15379), resultValue);
                            settings = LocaleManager.getInstance().settings;
                            value = StringTable.get(15380);
                        }
                        // This setting is written to shared preferences in onStop, so the camera
                        // permission outcome outlasts the process.
                        settings.denaryValue = value;
                        return;
                    }
                }
                else {
                    // Code 3: a grant retries opening the file. A denial reports failure to the
                    // page and drops the pending id, so the same request is not retried.
                    if (grantResults.length > 0 && grantResults[0] == 0) {
                        this.openDownloadedFile();
                        return;
                    }
                    this.browserController.injectJsResult(resultKey, resultValue, resultValue);
                    this.pendingDownloadId = null;
                }
            }
            else {
                // Code 2: a grant enqueues the pending download. A denial reports failure to the
                // page and drops pendingDownload.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.startDownload();
                    return;
                }
                this.browserController.injectJsResult(resultKey, resultValue, resultValue);
                this.pendingDownload = null;
            }
        }
        else {
            // Code 1: a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                final Intent intent = new Intent(StringTable.get(15383));
                intent.setData(Uri.parse(StringTable.get(15384)));
                this.startActivity(intent);
            }
        }
    }

    @Override
    public final void onRestart() {
        // Load stage 2 marks a return from stopped; onStop set it to 1 and onStart's
        // tryAdvanceLoad reads it.
        this.browserController.loadStage = 2;
        super.onRestart();
    }

    @Override
    public final void onResume() {
        final Intent intent = this.getIntent();
        final String extraKey = StringTable.get(15385);
        // The extra is read and at once overwritten with the consumed marker, so a later resume on
        // the same intent does not send the URL a second time.
        this.pendingUrl = intent.getStringExtra(extraKey);
        final String consumed = StringTable.get(15386);
        intent.putExtra(extraKey, consumed);
        if (!this.isRestoring) {
            final String page = this.pendingUrl;
            if (page != null) {
                if (!page.equals(consumed)) {
                    // Base64 flag 2 is NO_WRAP, which keeps the encoded URL on one line for
                    // embedding in the script.
                    this.runJavascriptDelayed(Base64.encodeToString(this.pendingUrl.getBytes(), 2));
                    this.pendingUrl = consumed;
                }
            }
        }
        ((NotificationManager) this.getSystemService(StringTable.get(15387))).cancelAll();
        // A notification that arrives while restoring is only marked as deferred. Otherwise the
        // dispatcher handles it now. In both cases the pending flag is cleared.
        if (VicaFCMService.pendingNotification) {
            if (this.isRestoring) {
                VicaFCMService.deferredNotification = true;
            } else {
                VicaFCMService.deferredNotification = false;
                this.actionDispatcher.g(0, null);
            }
            VicaFCMService.pendingNotification = false;
        }
        this.configureWindow();
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // The three browsers write their state into one bundle, so onCreate must restore all three
        // from that same bundle.
        super.onSaveInstanceState(bundle);
        final BrowserController controller = this.browserController;
        controller.localBrowser.saveState(bundle);
        controller.remoteBrowser.saveState(bundle);
        controller.vicaBrowser.saveState(bundle);
    }

    @Override
    public final void onStart() {
        final LocaleManager instance = LocaleManager.getInstance();
        // Settings are reloaded from storage on every start, picking up anything written by the
        // previous onStop.
        instance.settings.load(instance.appContext);
        if (this.getIntent().getExtras() != null) {
            this.hasIntentExtras = true;
        }
        else {
            this.hasIntentExtras = false;
        }
        // A successful load advance marks this start as a restore, which changes how onResume
        // treats the URL and notification.
        if (this.browserController.tryAdvanceLoad()) {
            this.isRestoring = true;
        }
        super.onStart();
        // The old receiver is removed before a new one is registered, so repeated starts do not
        // stack registrations. From API 33 it uses flag 4 (RECEIVER_NOT_EXPORTED).
        if (this.networkReceiver != null) {
            this.unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
        this.networkReceiver = new DownloadReceiver(this);
        final IntentFilter intentFilter = new IntentFilter(StringTable.get(15388));
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(this.networkReceiver, intentFilter, 4);
        }
        else {
            this.registerReceiver(this.networkReceiver, intentFilter);
        }
        final NotificationManager notificationManager = (NotificationManager) this.getSystemService(StringTable.get(15389));
        // On API 33 and later the notification permission is requested with code 6 when
        // notifications are off.
        if (Build.VERSION.SDK_INT >= 33 && !notificationManager.areNotificationsEnabled()) {
            final FragmentHolder listener = new FragmentHolder(this, this);
            TaskUtil.requestPermission(6, this, StringTable.get(15390), listener);
        }
    }

    @Override
    public final void onStop() {
        // Each settings field is saved under its own preference key. commit writes synchronously
        // before the activity stops, then the store is reloaded from what was written.
        DialogHolder.dismissDialog();
        final LocaleManager instance = LocaleManager.getInstance();
        final SettingsStore settings = instance.settings;
        final Context context = instance.appContext;
        final SharedPreferences.Editor edit = context.getSharedPreferences(StringTable.get(15391), 0).edit();
        edit.putString(StringTable.get(15392), settings.language);
        edit.putBoolean(StringTable.get(15393), settings.showFlag);
        edit.putString(StringTable.get(15394), settings.primaryValue);
        edit.putString(StringTable.get(15395), settings.secondaryValue);
        edit.putString(StringTable.get(15396), settings.tertiaryValue);
        edit.putString(StringTable.get(15397), settings.fontName);
        edit.putString(StringTable.get(15398), settings.fontFallback);
        edit.putString(StringTable.get(15399), settings.quaternaryValue);
        edit.putString(StringTable.get(15400), settings.quinaryValue);
        edit.putString(StringTable.get(15401), settings.senaryValue);
        edit.putString(StringTable.get(15402), settings.septenaryValue);
        edit.putString(StringTable.get(15403), settings.octonaryValue);
        edit.putString(StringTable.get(15404), settings.nonaryValue);
        edit.putString(StringTable.get(15405), settings.denaryValue);
        edit.putString(StringTable.get(15406), settings.region);
        edit.commit();
        settings.load(context);
        // Load stage 1 marks the activity as stopped; onRestart later raises it to 2.
        this.browserController.loadStage = 1;
        super.onStop();
    }

    public final void startDownload() {
        // Runs only when storage permission is granted (not needed from API 33) and a download is
        // pending. Otherwise it just clears pendingDownload.
        if ((Build.VERSION.SDK_INT >= 33 || PermissionCheck.check(this, StringTable.get(15407)) == 0) && this.pendingDownload != null) {
            final DownloadManager downloadManager = (DownloadManager) this.getSystemService(StringTable.get(15408));
            final String url = this.pendingDownload.url;
            final DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
            final String cookie = CookieManager.getInstance().getCookie(url);
            // The request carries the page's cookies for the URL, the stored user agent and the
            // URL itself as its third header, so the server sees the same session as the web view.
            req.addRequestHeader(StringTable.get(15409), cookie);
            final String b = this.pendingDownload.userAgent;
            req.addRequestHeader(StringTable.get(15410), b);
            final String referer = this.pendingDownload.url;
            req.addRequestHeader(StringTable.get(15411), referer);
            final String mimeType = this.pendingDownload.getMimeType();
            final String guessFileName = URLUtil.guessFileName(url, StringTable.get(15412), mimeType);
            final DownloadInfo info = this.pendingDownload;
            String replaceAll;
            if (guessFileName != null) {
                // The guessed file name is cleaned with a regex replacement before it is stored.
                // The notification title and description below use the uncleaned name.
                replaceAll = guessFileName.replaceAll(StringTable.get(15413), StringTable.get(15414));
            }
            else {
                replaceAll = guessFileName;
            }
            info.fileName = replaceAll;
            // The path is a fixed subfolder plus the file name, relative to the public Downloads
            // directory; openDownloadedFile rebuilds the full file from that same pair.
            this.pendingDownload.filePath = new StringBuilder(StringTable.get(15415)).append(File.separator).append(this.pendingDownload.fileName).toString();
            req.setMimeType(this.pendingDownload.getMimeType());
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.pendingDownload.filePath);
            req.setVisibleInDownloadsUi(true);
            req.setTitle(this.getResources().getString(R.string.download_title) + StringTable.get(15416) + guessFileName);
            req.setDescription(guessFileName);
            // 3 allows both mobile (1) and Wi-Fi (2). Notification visibility 1 shows progress and
            // stays after completion.
            req.setAllowedNetworkTypes(3);
            req.allowScanningByMediaScanner();
            req.setNotificationVisibility(1);
            // The enqueue id becomes the map key and, as text, the id handed to the page. For
            // example, id 42 is stored as key 42L and as "42", which Long.valueOf in
            // openDownloadedFile maps back to the same key.
            final long enqueue = downloadManager.enqueue(req);
            this.pendingDownload.downloadId = String.valueOf(enqueue);
            this.downloadRequests.put(enqueue, this.pendingDownload);
            this.browserController.injectJsResult(StringTable.get(15417), guessFileName, this.pendingDownload.downloadId);
        }
        this.pendingDownload = null;
    }

    public final void runJavascriptDelayed(final String s) {
        final String prefix = StringTable.get(15418);
        final String suffix = StringTable.get(15419);
        final RemoteBrowser h = this.browserController.remoteBrowser;
        // Posted to the main looper 10 ms later, so the script runs on the UI thread after the
        // current work has finished; the remote browser gets prefix, payload and suffix.
        new Handler(Looper.getMainLooper()).postDelayed(new TripleParamScriptRunner(h, prefix, s, suffix, 1), 10L);
    }

    public final void openDownloadedFile() {
        if (Build.VERSION.SDK_INT >= 33 || PermissionCheck.check(this, StringTable.get(15420)) == 0) {
            final String id = this.pendingDownloadId;
            // Looks up the DownloadInfo saved by startDownload. An unknown id or a missing file
            // ends silently.
            if (id != null && this.downloadRequests.containsKey(Long.valueOf(id))) {
                final DownloadInfo downloadInfo = (DownloadInfo) this.downloadRequests.get(Long.valueOf(this.pendingDownloadId));
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        downloadInfo.filePath);
                if (file.exists()) {
                    try {
                        final String mimeType = downloadInfo.getMimeType();
                        // setFlags replaces the flags added above with just 1
                        // (FLAG_GRANT_READ_URI_PERMISSION), which lets the viewer read the
                        // FileProvider content URI.
                        final Intent setFlags = new Intent(StringTable.get(15421)).addFlags(1).addFlags(268435456);
                        setFlags.setFlags(1);
                        setFlags.setDataAndType(FileProvider.getUriForFile(this, file), mimeType);
                        this.startActivity(setFlags);
                    }
                    catch (final ActivityNotFoundException ex) {
                        // When no app can open the type, a scheduled call with the download info
                        // is posted 10 ms later on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new ScheduledCall(10, this, downloadInfo), 10L);
                    }
                }
            }
        }
        // Cleared on every path, so each permission result or call opens at most one file.
        this.pendingDownloadId = null;
    }

    public final void configureWindow() {
        final Window window = this.getWindow();
        // Used by both onCreate and onResume so the window setup is reapplied after returning. The
        // mask clears bits 0x04000000 and 0x08000000, and both bar colours become fully
        // transparent.
        window.getDecorView().setSystemUiVisibility(10000);
        final WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= 0xf3ffffff;
        window.setAttributes(attrs);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
    }
}
