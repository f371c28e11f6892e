package futures;

import concurrent.PendingFuture;

/**
 * The future of a value computed from another future's value (app.data.FutureUtils.transform).
 */
public final class ChainedFuture extends PendingFuture {
}
