package accessibility;

/**
 * The command an accessibility action runs on its view; AccessibilityActionCompat keeps it, and
 * every action is made with a null one.
 */
public interface CompatConverter {
}
