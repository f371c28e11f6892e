package accessibility;

/**
 * Argument type of the set-progress action; AccessibilityActionCompat keeps it as the action's class.
 */
public final class SetProgressAction {
}
