package analysis;

import descriptors.AnalysisConfig;

import java.util.ArrayList;

/**
 * The image analysis use case (made from its options): its analysis output, the listener that receives its
 * results, and its state (1 = active), announced to the state callbacks.
 */
public final class AnalysisUseCase {
    public final Object lock = new Object();
    public final FrameAnalyzer analyzer = new FrameAnalyzer();
    public final ArrayList stateCallbacks = new ArrayList();
    public Object listener;
    public int state;

    public AnalysisUseCase(AnalysisConfig config) {
    }

    public final void notifyStateChanged() {
        for (Object callback : new ArrayList(this.stateCallbacks)) {
            ((Runnable) callback).run();
        }
    }
}
