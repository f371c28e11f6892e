package core;

/**
 * One telemetry entry of Play services' client plumbing (a method invocation record).
 */
public final class ListeningList {
}
