package app.secure;

import androidx.appcompat.widget.ScreenHolder;

import app.errors.CryptoException;
import app.login.AuthStatusCallback;
import app.proxy.StringTable;
import app.webview.BrowserController;

/**
 * Reports authentication status to the browser.
 *
 */
public final class AuthStatusReporterAlt implements AuthStatusCallback
{
    public final ScreenHolder owner;

    /**
     * Same mapping as AuthStatusReporter, using its own table entries. The ScreenHolder is held
     * directly instead of through a RetryContext.
     */
    public AuthStatusReporterAlt(ScreenHolder holder) {
      this.owner = holder;
   }

    @Override
    public final void onStarted() {
      ((BrowserController)this.owner.browser).loadRemoteWithParams(StringTable.get(19033), StringTable.get(19034));
   }

    @Override
    public final void onException(CryptoException exception) {
      ((BrowserController)this.owner.browser).loadRemoteWithParams(StringTable.get(19035), exception.getMessage());
   }

    @Override
    public final void onError(String message) {
      ((BrowserController)this.owner.browser).loadRemoteWithParams(StringTable.get(19036), message);
   }
}
