package futures;

import concurrent.PendingFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The future of the values of a list of futures, in their order, once all are done. With
 * allMustSucceed a failed one fails it; otherwise a failed one gives null.
 */
public final class ResultList extends PendingFuture {
    public ResultList(List futures, boolean allMustSucceed, Executor executor) {
        Object[] values = new Object[futures.size()];
        int[] left = {values.length};
        if (values.length == 0) {
            complete(new ArrayList());
        }
        for (int i = 0; i < values.length; i++) {
            PendingFuture future = (PendingFuture) futures.get(i);
            int index = i;
            future.addListener(() -> {
                try {
                    values[index] = future.get();
                } catch (Exception e) {
                    if (allMustSucceed) {
                        completeExceptionally(e);
                    }
                }
                synchronized (values) {
                    if (--left[0] == 0) {
                        complete(new ArrayList(Arrays.asList(values)));
                    }
                }
            }, executor);
        }
    }
}
