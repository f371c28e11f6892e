package analysis;

import java.util.concurrent.Executor;

/**
 * The analysis output: each frame goes to callback on executor. Both change together under lock.
 */
public final class FrameAnalyzer {
    public final Object lock = new Object();
    public Analyzer callback;
    public Executor executor;

    /**
     * Hands the frame to the callback on the executor; without a callback the frame is dropped.
     */
    public final void deliver(Frame frame) {
        Analyzer analyzer;
        Executor runner;
        synchronized (this.lock) {
            analyzer = this.callback;
            runner = this.executor;
        }
        if (analyzer != null) {
            runner.execute(() -> analyzer.analyze(frame));
        }
    }
}
