package actionmode;

import android.view.MenuItem;

import menu.MenuProvider;

/**
 * Told of a support action mode's life: created, prepared, an item clicked, destroyed.
 */
public interface ModeCallback {
    boolean onCreateActionMode(ActionMode mode, MenuProvider menu);

    boolean onPrepareActionMode(ActionMode mode, MenuProvider menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);
}
