package alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The app's alert dialog (title, message, buttons), on the platform AlertDialog. Its content may
 * instead be a custom view, set through H before the dialog is shown.
 */
public class AppDialog extends AlertDialog {
    public final Controller H = new Controller();

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Controller c = H;
        View view = c.h != null ? c.h : c.i != 0 ? getLayoutInflater().inflate(c.i, null) : null;
        if (view != null) {
            if (c.n) {
                setView(view, c.j, c.k, c.l, c.m);
            } else {
                setView(view);
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The dialog's view: h the view (or i a layout id), n whether the spacing j/k/l/m (left, top,
     * right, bottom) applies.
     */
    public static final class Controller {
        public View h;
        public int i;
        public boolean n;
        public int j;
        public int k;
        public int l;
        public int m;
    }
}
