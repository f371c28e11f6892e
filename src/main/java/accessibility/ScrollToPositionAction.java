package accessibility;

/**
 * Argument type of the scroll-to-position action; AccessibilityActionCompat keeps it as the action's class.
 */
public final class ScrollToPositionAction {
}
