package accessibility;

/**
 * The command an accessibility action runs on its view; AccessibilityActionCompat keeps it, and no
 * action in the tree has one.
 */
public interface CompatConverter {
}
