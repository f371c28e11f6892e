package e;

import alerts.AppDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** An alert dialog whose content is a custom view, set through H before the dialog is shown. */
public class j_2 extends AppDialog {
    public final Controller H = new Controller();

    public j_2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Controller c = H;
        if (c.h != null) {
            if (c.n) {
                c.h.setPadding(c.j, c.k, c.l, c.m);
            }
            setContentView(c.h);
        } else if (c.i != 0) {
            setContentView(c.i);
        }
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
