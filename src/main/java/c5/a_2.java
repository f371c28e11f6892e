package c5;

/**
 * The dependency LongFlagSupplier fetches from a component container for the c5.b_2 it builds;
 * nothing in the tree calls a member of it.
 */
public interface a_2 {
}
