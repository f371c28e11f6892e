package internal;

import android.view.MenuItem;

/**
 * A menu item of the support menus (appcompat's SupportMenuItem).
 */
public interface SupportMenuItem extends MenuItem {
}
