package secure;

import android.content.Context;

import androidx.appcompat.widget.b0_2;

import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import app.login.LoginFlow;
import app.push.DeviceSession;
import app.secure.AuthStatusReporterAlt;
import app.secure.ResultListener;
import app.webview.BrowserController;
import hu.elvilix.erste.mobilapp.AppApplication;

import java.util.Arrays;

/**
 * The outcome of a page request, by kind. 1 is the biometric login prompt's result (first the
 * user name, second the country code): a recognised finger logs in as the password path does. 2
 * is the PIN change task's result (first the old, second the new PIN): the new PIN becomes the
 * session key. Both report to the page through the holder's AuthStatusReporterAlt.
 */
public final class AuthCallback implements ResultListener, TaskListener {
    public final b0_2 holder;
    public final Context context;
    public final Object first;
    public final Object second;

    public AuthCallback(b0_2 holder, Context context, Object first, Object second, int kind) {
        this.holder = holder;
        this.context = context;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete() {
        new LoginFlow(this.context).login(AppApplication.instance.getCachedToken(), (String) this.first,
                (String) this.second, new AuthStatusReporterAlt(this.holder));
    }

    @Override
    public final void onError(int errCode) {
        new AuthStatusReporterAlt(this.holder).onError(String.valueOf(errCode));
    }

    /** A cancelled or finished prompt leaves the page as it was. */
    @Override
    public final void onCancel() {
        ((BrowserController) this.holder.G).switchScreen(2, true, null);
    }

    @Override
    public final void onFinish() {
        this.onCancel();
    }

    /** Only the holder's running task counts; the credentials are blanked once it reports. */
    @Override
    public final void onResult(int taskId, TaskResult result) {
        if (taskId != this.holder.F) {
            return;
        }
        this.holder.F = -1;
        char[] oldPin = (char[]) this.first;
        char[] newPin = (char[]) this.second;
        AuthStatusReporterAlt reporter = new AuthStatusReporterAlt(this.holder);
        try {
            if (result.isError()) {
                reporter.onError(result.message);
            } else {
                DeviceSession.current.setKey(newPin.clone());
                reporter.onStarted();
            }
        } catch (CryptoException e) {
            reporter.onException(e);
        }
        Arrays.fill(oldPin, ' ');
        Arrays.fill(newPin, ' ');
    }
}
