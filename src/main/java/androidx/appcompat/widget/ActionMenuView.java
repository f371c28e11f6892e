package androidx.appcompat.widget;

import menu.MenuCallback;

/**
 * A bar of menu items: d0 is told when its menu opens, i0 handles item clicks (null when none is
 * set).
 */
public class ActionMenuView {
    public MenuCallback d0;
    public Object i0;
}
