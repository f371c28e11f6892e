package c5;

/**
 * The dependency LongFlagSupplier fetches from a component container for the c5.b_2 it builds;
 * no code calls a member of it.
 */
public interface a_2 {
}
