package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-compat toolbar; menuHostHelper holds the menu providers its item clicks go to.
 */
public class Toolbar {
    public final MenuHost menuHostHelper = new MenuHost();

    /** The menu providers of a menu host. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
