package androidx.appcompat.widget;

import menu.ElementIterator;
import menu.MenuModel;

/** A menu presenter: the menu it shows (H) and the callback told of submenus and closing (J). */
public class m_2 {
    public MenuModel H;
    public ElementIterator J;
}
