package c5;

/**
 * The dependency OtherLongFlagSupplier fetches from a component container for the a5.a_2 it
 * builds; no code calls a member of it.
 */
public interface g_2 {
}
