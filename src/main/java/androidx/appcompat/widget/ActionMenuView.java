package androidx.appcompat.widget;

import menu.MenuCallback;

/**
 * A bar of menu items: menuBuilderCallback is told when its menu opens, onMenuItemClickListener
 * handles item clicks (null when none is set).
 */
public class ActionMenuView {
    public MenuCallback menuBuilderCallback;
    public Object onMenuItemClickListener;
}
