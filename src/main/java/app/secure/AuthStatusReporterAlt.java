package app.secure;

import androidx.appcompat.widget.b0_2;

import app.errors.CryptoException;
import app.login.OperationListener;
import app.proxy.StringTable;
import app.webview.BrowserController;

/**
 * Reports authentication status to the browser.
 *
 */
public final class AuthStatusReporterAlt implements OperationListener
{
    public final b0_2 owner;

    /**
     * Same mapping as AuthStatusReporter, using its own table entries. The b0_2 is held
     * directly instead of through a RetryContext.
     */
    public AuthStatusReporterAlt(b0_2 holder) {
      this.owner = holder;
   }

    @Override
    public final void onStarted() {
      ((BrowserController)this.owner.G).loadRemoteWithParams(StringTable.get(19033), StringTable.get(19034));
   }

    @Override
    public final void onException(CryptoException exception) {
      ((BrowserController)this.owner.G).loadRemoteWithParams(StringTable.get(19035), exception.getMessage());
   }

    @Override
    public final void onError(String message) {
      ((BrowserController)this.owner.G).loadRemoteWithParams(StringTable.get(19036), message);
   }
}
