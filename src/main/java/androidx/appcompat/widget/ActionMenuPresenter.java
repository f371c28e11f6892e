package androidx.appcompat.widget;

import menu.ElementIterator;
import menu.MenuModel;

/** A menu presenter: the menu it shows and the callback told of submenus and closing. */
public class ActionMenuPresenter {
    public MenuModel menu;
    public ElementIterator callback;
}
