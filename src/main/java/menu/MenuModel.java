package menu;

/** A menu whose opening and item clicks a MenuCallback is told of. */
public class MenuModel {
    /** The menu this one belongs to; a top-level menu is its own root. */
    public MenuModel getRoot() {
        return this;
    }

    /** Closes the menu; a menu holds no open views of its own to close. */
    public void close(boolean allMenusAreClosing) {
    }
}
