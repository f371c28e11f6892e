package actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import menu.MenuProvider;
import menu.MenuWrapper;

/**
 * A support action mode seen as a framework ActionMode: every call goes to the wrapped mode, and
 * its menu is handed out wrapped.
 */
public final class ActionModeWrapper extends android.view.ActionMode {
    public final Context context;
    public final ActionMode mode;

    public ActionModeWrapper(Context context, ActionMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Menu getMenu() {
        return new MenuWrapper(this.context, (MenuProvider) this.mode.getMenu());
    }

    @Override
    public void setTitle(CharSequence a0) {
        this.mode.setTitle(a0);
    }

    @Override
    public void setTitle(int a0) {
        this.mode.setTitle(a0);
    }

    @Override
    public void setSubtitle(CharSequence a0) {
        this.mode.setSubtitle(a0);
    }

    @Override
    public void setSubtitle(int a0) {
        this.mode.setSubtitle(a0);
    }

    @Override
    public void setCustomView(View a0) {
        this.mode.setCustomView(a0);
    }

    @Override
    public void invalidate() {
        this.mode.invalidate();
    }

    @Override
    public void finish() {
        this.mode.finish();
    }

    @Override
    public CharSequence getTitle() {
        return this.mode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return this.mode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return this.mode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.mode.getMenuInflater();
    }
}
