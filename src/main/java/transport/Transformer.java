package transport;

/** Turns a value into the form a transport sends. */
public interface Transformer {
    Object apply(Object value);
}
