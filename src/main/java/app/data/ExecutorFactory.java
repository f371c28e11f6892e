/*
 * Builds a serial executor: with no core threads and one maximum, tasks wait in an unbounded queue
 * and run one at a time, and the idle worker exits after 30 seconds.
 */
package app.data;

import app.proxy.StringTable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import threads.NamedThreadFactory;

public abstract class ExecutorFactory {
    public static ThreadPoolExecutor newExecutor() {
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(StringTable.get(21137)));
    }
}
