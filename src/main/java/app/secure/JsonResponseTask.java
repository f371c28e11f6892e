/*
 * Bridge action whose mode, fixed at construction, picks how each page event is handled. Modes 0
 * and 1 serve a MediaSource as XML and start a request or verify flow, with sendFilters cast to
 * Context. Mode 2 serves the book list, removes or updates books from page input, and passes a
 * book's picked cover to the controller; its sendFilters must be a Retryable. Book-store and
 * crypto failures open a dialog on the screen holder, with a PinVerifier for the stored request id
 * as its action.
 */
package app.secure;

import android.content.Context;

import androidx.appcompat.widget.b0_2;

import app.beacon.RequestCallback;
import app.books.Book;
import app.books.BookStore;
import app.config.xml.MediaSource;
import app.data.XmlUtils;
import app.errors.AlgorithmException;
import app.errors.AuthException;
import app.errors.CryptoException;
import app.login.LoginFlow;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.settings.LocaleManager;
import app.webview.BridgeAction;
import app.webview.BrowserController;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonResponseTask extends BridgeAction
{

    public JsonResponseTask(b0_2 flowscreen1, BrowserController browsercontroller1, Object obj, Object obj1, int i, int j)
    {
        super(1, browsercontroller1);
        mode = j;
        flowScreen = flowscreen1;
        item = obj;
        sendFilters = obj1;
        requestId = i;
    }

    /**
     * The page's openUrl with a book's title: only mode 2 reacts, opening that book's link as
     * ItemFetchTask does. An AlgorithmException while looking up the book (no such title) is
     * dropped, so no error is shown.
     */
    public final void onError(String s)
    {
        switch(mode)
        {
        case 2:
            try
            {
                BrowserController browsercontroller = (BrowserController)owner;
                browsercontroller.onTokenDeleted(Book.pickCover(BookStore.findBook(s).images));
            }
            catch(AlgorithmException authexception) { }
            return;

        default:
            return;
        }
    }

    public final void onDataRequested()
    {
        switch(mode)
        {
        case 0:
            ((BrowserController)owner).postVicaMessage(XmlUtils.toXml((MediaSource)item, LocaleManager.getInstance().settings.language));
            break;

        case 1:
            ((BrowserController)owner).postVicaMessage(XmlUtils.toXml((MediaSource)item, LocaleManager.getInstance().settings.language));
            break;

        default:
            BrowserController browsercontroller = (BrowserController)owner;
            // The list is framed by one table string at each end, with another table string
            // between entries. Three books give open, b1, sep, b2, sep, b3, close. An empty store
            // gives just open and close.
            StringBuilder stringbuilder = new StringBuilder(StringTable.get(18641));
            Iterator iterator = BookStore.books.iterator();
            boolean first = true;
            while(iterator.hasNext())
            {
                Book book = (Book)iterator.next();
                if(!first)
                    stringbuilder.append(StringTable.get(18642));
                stringbuilder.append(book.describe());
                first = false;
            }
            browsercontroller.postVicaMessage(stringbuilder.append(StringTable.get(18643)).toString());
            break;
        }
    }

    public final void onSessionStart()
    {
        switch(mode)
        {
        // Only mode 2 reacts to session start, by retrying. Other modes ignore it.
        case 2:
            ((Retryable)sendFilters).retry();
            break;

        default:
            break;
        }
    }

    public final void onPageStarted(String s)
    {
        switch(mode)
        {
        case 2:
            try
            {
                // The page text must parse as a JSON array. Each element is read with getString
                // into a list that removeBooks receives. A parse failure ends in the dialog below.
                JSONArray jsonarray = new JSONArray(s);
                ArrayList arraylist = new ArrayList();
                int j = jsonarray.length();
                for(int i = 0; i < j; i++)
                    arraylist.add(jsonarray.getString(i));

                DeviceSession.current.getDatabase();
                Object obj = flowScreen.H;
                BookStore.removeBooks(arraylist);
            }
            catch(AuthException | JSONException exception)
            {
                String message = exception.getMessage();
                // Shows the exception message between two table strings, with a PinVerifier for
                // this request id as the dialog's action.
                flowScreen.m(StringTable.get(18634), message, StringTable.get(18635), new PinVerifier(flowScreen, requestId));
            }
            return;

        default:
            return;
        }
    }

    public final void handleAction(String s)
    {
        switch(mode)
        {
        case 0:
            // flag is true only when the page value equals one table string. It picks request type
            // 0 over 2 and goes into a RequestCallback built with code 2.
            boolean flag = StringTable.get(18636).equals(s);
            RequestCallback requestcallback = new RequestCallback(this, flag, 2);
            Context context = (Context)sendFilters;
            String s1 = StringTable.get(18640);
            LoginFlow multiactivityinput = new LoginFlow(context, 2);
            MediaSource mediasource = (MediaSource)item;
            if(flag)
            {
                // If the new LoginFlow already has a task id other than -1, the callback first
                // gets onFailure(0, s1). The request is still sent afterwards.
                if(multiactivityinput.taskId != -1)
                    requestcallback.onFailure(0, s1);
                multiactivityinput.sendRequest(0, mediasource, requestcallback);
            } else
            {
                if(multiactivityinput.taskId != -1)
                    requestcallback.onFailure(0, s1);
                multiactivityinput.sendRequest(2, mediasource, requestcallback);
            }
            break;

        case 1:
            boolean flag1 = StringTable.get(18636).equals(s);
            // Mode 1 mirrors mode 0 but uses code 3, LoginFlow kind 4 and verify. It also passes
            // the device session's decrypted key chars, and flag again picks type 0 or 2.
            RequestCallback requestcallback1 = new RequestCallback(this, flag1, 3);
            String s2 = StringTable.get(18637);
            try
            {
                if(flag1)
                {
                    Context context1 = (Context)sendFilters;
                    LoginFlow multiactivityinput1 = new LoginFlow(context1, 4);
                    // A CryptoException from this block skips verify and shows the dialog with its
                    // own pair of table strings.
                    char achar[] = DeviceSession.current.decryptKey();
                    MediaSource mediasource1 = (MediaSource)item;
                    if(multiactivityinput1.taskId != -1)
                        requestcallback1.onFailure(0, s2);
                    multiactivityinput1.verify(0, achar, mediasource1, requestcallback1);
                } else
                {
                    Context context2 = (Context)sendFilters;
                    LoginFlow multiactivityinput2 = new LoginFlow(context2, 4);
                    char achar1[] = DeviceSession.current.decryptKey();
                    MediaSource mediasource2 = (MediaSource)item;
                    if(multiactivityinput2.taskId != -1)
                        requestcallback1.onFailure(0, s2);
                    multiactivityinput2.verify(2, achar1, mediasource2, requestcallback1);
                }
            }
            catch(CryptoException cryptoexception)
            {
                String message = cryptoexception.getMessage();
                flowScreen.m(StringTable.get(18638), message, StringTable.get(18639), new PinVerifier(flowScreen, requestId));
            }
            break;

        default:
            ((Retryable)sendFilters).retry();
            break;
        }
    }

    public final void onMessage(String s)
    {
        switch(mode)
        {
        // A CryptoException here is shown in a dialog, as in mode 2 of onPageStarted.
        case 2:
            try
            {
                DeviceSession.current.getDatabase();
                Object obj = flowScreen.H;
                BookStore.updateStatus(s);
            }
            catch(CryptoException cryptoexception)
            {
                String message = cryptoexception.getMessage();
                flowScreen.m(StringTable.get(18634), message, StringTable.get(18635), new PinVerifier(flowScreen, requestId));
            }
            return;

        default:
            return;
        }
    }

    public final int mode;
    public final b0_2 flowScreen;
    public final Object item;
    public final Object sendFilters;
    public final int requestId;
}
