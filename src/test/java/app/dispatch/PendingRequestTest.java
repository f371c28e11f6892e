package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingRequestTest {

    @Test
    public void aReplyOrAFailureCompletesTheRequestsTaskOnceAndTellsItsListeners() {
        TypedServiceRequest request = new TypedServiceRequest(1, new Bundle(), 1);
        Task task = request.callbacks.task;
        List<Object> told = new ArrayList<>();
        task.listeners.add(t -> told.add(t.getResult()));
        Bundle reply = new Bundle();
        request.deliverResult(reply);
        assertTrue(task.isSuccessful());
        assertSame(reply, task.getResult());
        assertEquals(1, told.size());
        try {
            request.deliverResult(reply);
            fail("completed twice");
        } catch (IllegalStateException expected) {
        }
        TypedServiceRequest failing = new TypedServiceRequest(2, null, 0);
        ServiceException error = new ServiceException("st1", 0);
        failing.dispatch(error);
        assertFalse(failing.callbacks.task.isSuccessful());
        assertSame(error, failing.callbacks.task.getException());
        assertEquals(2, failing.code);
    }
}
