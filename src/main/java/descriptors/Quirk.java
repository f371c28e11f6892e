package descriptors;

/**
 * Marks a device or camera quirk. A quirk is found by its type in a quirk list.
 */
public interface Quirk {
}
