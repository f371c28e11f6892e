package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import app.errors.CryptoException;
import app.settings.DialogCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDialogsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showErrorDialogShowsOneDialogWhoseButtonConfirms() {
        final int[] confirmed = {0};
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }

            @Override
            public void onCancel2() {
            }
        };
        ErrorDialogs.showErrorDialog(context, 2131755294, "first", callback);
        AlertDialog first = ErrorDialogs.currentDialog;
        ErrorDialogs.showErrorDialog(context, 2131755294, "second", callback);
        AlertDialog second = ErrorDialogs.currentDialog;
        // The new dialog replaces the one still showing.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void showExceptionThrowsTheErrorOnConfirm() {
        CryptoException error = new CryptoException("broken");
        ErrorDialogs.showException(context, error);
        try {
            ErrorDialogs.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            fail();
        } catch (RuntimeException expected) {
            assertSame(error, expected.getCause());
        }
    }
}
