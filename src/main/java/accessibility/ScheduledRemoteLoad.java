package accessibility;

/**
 * Argument type of the set-text action (2097152); AccessibilityActionCompat keeps it as the action's class.
 */
public final class ScheduledRemoteLoad {
}
