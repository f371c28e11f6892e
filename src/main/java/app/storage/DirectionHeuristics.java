package app.storage;

/**
 * The shared text direction heuristics; CodecRegistry.estimateDirection touches DEFAULT before it
 * scans.
 */
public final class DirectionHeuristics {

    public static final DirectionHeuristic DEFAULT = new DirectionHeuristic() {
    };

    private DirectionHeuristics() {
    }
}
