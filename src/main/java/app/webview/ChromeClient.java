/*
 * Shows the page's JavaScript alert and confirm prompts as app dialogs, and hands file-chooser
 * requests to the hosting activity. The open prompt's JsResult is kept in pendingResult until a
 * JsResultAction bound to this client confirms or cancels it and clears the field. Console
 * messages and permission requests keep the default WebChromeClient behaviour.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.data.DialogHolder;

import dialogs.ConfirmDialog;
import alerts.ErrorDialog;

import hu.elvilix.erste.mobilapp.MainActivity;

import app.proxy.StringTable;
import hu.elvilix.erste.mobilapp.R;

public final class ChromeClient extends WebChromeClient {

    public final Activity activity;
    /**
     * Only one prompt is tracked; a new alert or confirm overwrites a result that is still
     * pending.
     */
    public JsResult pendingResult;

    public ChromeClient(Context context) {
        // The context must be an Activity, or construction throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        return super.onConsoleMessage(message);
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        pendingResult = result;
        Context context = webView.getContext();
        JsResultAction callback = new JsResultAction(this, 1);
        // Any dialog already held by DialogHolder is dismissed before the new one replaces it.
        DialogHolder.dismissDialog();
        DialogHolder.dialog = new ConfirmDialog(context, R.string.confirm_title, message, R.string.confirm_positive, R.string.confirm_negative, callback);
        DialogHolder.dialog.show();
        // Returning true tells WebView that the app shows the prompt itself, so the page waits
        // until the JsResult is confirmed or cancelled.
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        pendingResult = result;
        Context context = webView.getContext();
        JsResultAction callback = new JsResultAction(this, 0);
        DialogHolder.dismissDialog();
        DialogHolder.dialog = new ErrorDialog(context, message, callback);
        DialogHolder.dialog.show();
        return true;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is kept in a static MainActivity field, where the result for request code 7
        // can complete it.
        MainActivity.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        // setType replaces any MIME type that createIntent set from the page's accept list.
        intent.setType(StringTable.get(18888));
        activity.startActivityForResult(intent, 7);
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        super.onPermissionRequest(permissionRequest);
    }
}
