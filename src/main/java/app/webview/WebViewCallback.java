/*
 * Callbacks that a WebView subclass implements so ClientBridge can pass its WebViewClient events
 * on. The interceptRequest and shouldOverride results go straight back to WebView.
 */
package app.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;

public interface WebViewCallback {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onResourceLoad();

    void onReceivedError(String description, int errorCode, String failingUrl);

    WebResourceResponse interceptRequest(String url);

    boolean shouldOverride(String url);

    void onHttpError();

    void onSslError(SslErrorHandler handler, SslError error);
}
