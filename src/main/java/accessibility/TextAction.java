package accessibility;

/**
 * Argument type of the HTML-element actions (1024, 2048); AccessibilityActionCompat keeps it as the action's class.
 */
public final class TextAction {
}
