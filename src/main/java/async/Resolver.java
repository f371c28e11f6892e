package async;

/**
 * Receives the completer of a new future (io.IoUtils.getFuture) and keeps it to complete the
 * future later; returns a tag naming the future.
 */
public interface Resolver {
    Object attach(Completer completer);
}
