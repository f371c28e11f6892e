package menu;

import android.view.MenuItem;

/** A submenu: the item it opens from. */
public class SubMenuNode extends MenuModel {
    public MenuItem item;
}
