package menu;

import android.view.Menu;

/**
 * A menu of the support menus (appcompat's SupportMenu).
 */
public interface MenuProvider extends Menu {
}
