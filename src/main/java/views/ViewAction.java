package views;

/**
 * An action on a view.
 */
public interface ViewAction {
}
