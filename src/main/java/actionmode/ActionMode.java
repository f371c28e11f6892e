package actionmode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * An action mode of the support library (appcompat's ActionMode); getMenu gives its support menu.
 */
public abstract class ActionMode {
    public abstract void setTitle(CharSequence a0);
    public abstract void setTitle(int a0);
    public abstract void setSubtitle(CharSequence a0);
    public abstract void setSubtitle(int a0);
    public abstract void setCustomView(View a0);
    public abstract void invalidate();
    public abstract void finish();
    public abstract Menu getMenu();
    public abstract CharSequence getTitle();
    public abstract CharSequence getSubtitle();
    public abstract View getCustomView();
    public abstract MenuInflater getMenuInflater();
}
