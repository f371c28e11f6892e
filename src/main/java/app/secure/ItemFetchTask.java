package app.secure;

import app.books.Book;
import app.webview.BridgeAction;
import app.webview.BrowserController;

/**
 * Bridge action for one book. It posts the book's description, opens its link on openUrl, and
 * retries through the verifier on session start or on any action.
 */
public final class ItemFetchTask extends BridgeAction
{

    public ItemFetchTask(BrowserController browsercontroller1, Book book1, PinVerifier pinverifier)
    {
        super(1, browsercontroller1);
        book = book1;
        callback1 = pinverifier;
    }

    /**
     * The page's openUrl: the book's link (the value half of its per-language name/value pairs)
     * is opened as the remote page's openCallbackURL opens one; the page's argument is not read.
     */
    public final void onError(String s)
    {
        ((BrowserController)owner).onTokenDeleted(Book.pickCover(book.images));
    }

    public final void onDataRequested()
    {
        ((BrowserController)owner).postVicaMessage(book.describe());
    }

    public final void onSessionStart()
    {
        callback1.retry();
    }

    public final void handleAction(String s)
    {
        callback1.retry();
    }

    public final Book book;
    public final Retryable callback1;
}
