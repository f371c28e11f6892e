package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-compat toolbar, on the platform one; o0 holds the menu providers its item clicks go to.
 */
public class Toolbar extends android.widget.Toolbar {
    public final MenuHost o0 = new MenuHost();

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The menu providers of a menu host. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList H = new CopyOnWriteArrayList();
    }
}
