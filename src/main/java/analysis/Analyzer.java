package analysis;

/**
 * Receives the frames of an image analysis, on the analyzer's executor.
 */
public interface Analyzer {
    void analyze(Frame frame);
}
