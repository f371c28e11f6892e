package descriptors;

/**
 * What a Controller's addEncoding takes.
 */
public final class Encoding {
}
