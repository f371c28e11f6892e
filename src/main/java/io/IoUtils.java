package io;

import async.Completer;
import async.Resolver;

import concurrent.PendingFuture;

/**
 * Future helpers of the camera code.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * A new future whose completer goes to the resolver; a resolver that throws fails the future.
     */
    public static PendingFuture getFuture(Resolver resolver) {
        PendingFuture future = new PendingFuture();
        try {
            resolver.attach(new Completer(future));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
