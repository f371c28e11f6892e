package api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import apis.ApiException;
import app.proxy.StringTable;
import com.google.android.gms.common.api.Status;
import remote.StatusResultCallback;
import tasks.ErrorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these tests drive the code directly, not through AppApplication's start.
@Config(application = Application.class)
public class StatusCallbackStubTest {

    private static boolean answer(StatusResultCallback callback, int code, Status status) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(StringTable.lookup(9628));
        data.writeInt(1);
        status.writeToParcel(data, 0);
        data.setDataPosition(0);
        try {
            return callback.transact(code, data, null, 0);
        } finally {
            data.recycle();
        }
    }

    @Test
    public void aSuccessStatusCompletesTheTaskWithTrue() throws Exception {
        ErrorReporter reporter = new ErrorReporter();
        assertTrue(answer(new StatusResultCallback(reporter), 1, new Status(0, null)));
        assertEquals(Boolean.TRUE, reporter.task.getResult());
    }

    @Test
    public void aFailureStatusFailsTheTaskAndOtherCodesAreNotHandled() throws Exception {
        ErrorReporter reporter = new ErrorReporter();
        StatusResultCallback callback = new StatusResultCallback(reporter);
        assertFalse(answer(callback, 2, new Status(8, "x")));
        assertFalse(reporter.task.isComplete());

        assertTrue(answer(callback, 1, new Status(8, "internal")));
        ApiException failure = (ApiException) reporter.task.getException();
        assertEquals(8, failure.status.b);
    }
}
