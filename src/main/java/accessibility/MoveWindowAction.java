package accessibility;

/**
 * Argument type of the move-window action; AccessibilityActionCompat keeps it as the action's class.
 */
public final class MoveWindowAction {
}
