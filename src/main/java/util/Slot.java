package util;

/**
 * One slot of a fixed table of pooled entries.
 */
public final class Slot {
}
