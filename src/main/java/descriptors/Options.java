package descriptors;

/**
 * The option set a Controller hands out and takes in.
 */
public interface Options {
}
