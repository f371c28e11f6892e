package futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import concurrent.PendingFuture;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class ResultListTest {

    /** Each input's slot is filled by app.task.DispatchTask case 3; a failure settles the list with its own cause. */
    @Test
    public void valuesInOrderAndAFailedInputFailsTheListWithItsCause() throws Exception {
        PendingFuture first = new PendingFuture();
        PendingFuture second = new PendingFuture();
        ResultList list = new ResultList(Arrays.asList(first, second), false, Runnable::run);
        second.complete("b");
        first.complete("a");
        assertEquals(Arrays.asList("a", "b"), list.get());

        PendingFuture failing = new PendingFuture();
        ResultList strict = new ResultList(Arrays.asList(failing, new PendingFuture()), true, Runnable::run);
        IllegalStateException failure = new IllegalStateException();
        failing.completeExceptionally(failure);
        try {
            strict.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(failure, e.getCause());
        }
    }
}
