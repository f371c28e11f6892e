package menu;

/** Told when a submenu opens (true if it took the opening) and when a menu closes. */
public interface ElementIterator {
    boolean onOpened(MenuModel menu);

    void onClosed(MenuModel menu, boolean allMenusAreClosing);
}
