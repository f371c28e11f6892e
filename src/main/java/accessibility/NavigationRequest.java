package accessibility;

/**
 * Argument type of the movement-granularity actions (256, 512); AccessibilityActionCompat keeps it as the action's class.
 */
public final class NavigationRequest {
}
