package transport;

/**
 * One of the callback interfaces CodecRegistry implements. No file calls a member through it.
 */
public interface TransportListener {
}
