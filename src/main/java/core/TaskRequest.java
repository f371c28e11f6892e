package core;

/**
 * The request a bridged future belongs to.
 */
public final class TaskRequest {
}
