package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menu.MenuCallback;

/**
 * A bar of menu items: d0 is told when its menu opens, i0 handles item clicks (null when none is
 * set).
 */
public class ActionMenuView extends LinearLayout {
    public MenuCallback d0;
    public Object i0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
