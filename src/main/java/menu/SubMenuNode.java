package menu;

import android.view.MenuItem;

/** A submenu: the item it opens from and the menu that holds that item. */
public class SubMenuNode extends MenuModel {
    public final MenuModel parent;
    public final MenuItem item;

    public SubMenuNode(MenuModel parent, MenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuModel getRoot() {
        return parent.getRoot();
    }
}
