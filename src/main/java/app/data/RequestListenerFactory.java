package app.data;

/** What RequestThrottler is built with; it is kept as the throttler's listener. */
public interface RequestListenerFactory extends RequestListener {
}
