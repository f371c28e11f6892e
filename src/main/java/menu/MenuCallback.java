package menu;

import android.view.MenuItem;

/** Told when a menu opens and when one of its items is clicked (true if the click was handled). */
public interface MenuCallback {
    void onMenuOpened(MenuModel menu);

    boolean onMenuItemClick(MenuModel menu, MenuItem item);
}
