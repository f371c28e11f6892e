/*
 * Forwards each listener event to the browser screen that the retry context's holder keeps in G.
 * Every event becomes a remote load whose first argument is a table string. The second argument is
 * another table string on start, the exception's message, or the error message.
 */
package app.secure;

import app.errors.CryptoException;
import app.login.OperationListener;
import app.proxy.StringTable;
import app.webview.BrowserController;

/**
 * Reports authentication status to the browser.
 *
 */
public final class AuthStatusReporter implements OperationListener
{
    public AuthStatusReporter(RetryContext context) {
      this.owner = context;
   }

    /**
     * The holder's G is cast to BrowserController on every event, so it must be one.
     */
    public final RetryContext owner;

    @Override
    public final void onStarted() {
      ((BrowserController)this.owner.holder.G).loadRemoteWithParams(StringTable.get(18977), StringTable.get(18978));
   }

    @Override
    public final void onException(CryptoException exception) {
      ((BrowserController)this.owner.holder.G).loadRemoteWithParams(StringTable.get(18979), exception.getMessage());
   }

    @Override
    public final void onError(String message) {
      ((BrowserController)this.owner.holder.G).loadRemoteWithParams(StringTable.get(18980), message);
   }
}
