package accessibility;

/**
 * Argument type of the set-selection action (131072); AccessibilityActionCompat keeps it as the action's class.
 */
public final class SetSelectionAction {
}
