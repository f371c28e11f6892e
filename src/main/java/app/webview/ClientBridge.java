/*
 * Passes every WebViewClient callback on to the WebView itself, which must implement
 * WebViewCallback. For any other WebView, each callback throws ClassCastException. The return
 * values of interceptRequest and shouldOverride go back to WebView as they are.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards WebViewClient callbacks to the web view's own
 * [WebViewCallback] implementation.
 */
public final class ClientBridge extends WebViewClient {

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ((WebViewCallback) view).onPageStarted(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ((WebViewCallback) view).onPageFinished(url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        ((WebViewCallback) view).onResourceLoad();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ((WebViewCallback) view).onReceivedError(description, errorCode, failingUrl);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets WebView load the resource itself.
        return ((WebViewCallback) view).interceptRequest(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops WebView from loading the URL itself.
        return ((WebViewCallback) view).shouldOverride(url);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        ((WebViewCallback) view).onHttpError();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ((WebViewCallback) view).onSslError(handler, error);
    }

}
