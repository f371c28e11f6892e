package app.storage;

/**
 * A text direction heuristic; CodecRegistry.estimateDirection is the first-strong scan it stands
 * for.
 */
public interface DirectionHeuristic {
}
