package androidx.appcompat.widget;

import android.content.Context;

import java.util.List;

/**
 * A small holder of untyped slots. As a font request (FontProviderHelper) H is
 * the provider authority, I its package, J the query, K the certificate sets and L the request's
 * id (authority-package-query), which FontLoader uses as its cache key. As a calendar item style
 * G is the style resource and H the context it is read with. A login flow's page holder uses G
 * for its mode, H for its Context, J for the number, K for its result wrapper and L for the screen
 * holder it reports to.
 */
public final class r_2 {
    public int G;
    public Object H;
    public Object I;
    public Object J;
    public Object K;
    public Object L;

    public r_2() {
    }

    public r_2(String authority, String packageName, String query, List certificates) {
        this.H = authority;
        this.I = packageName;
        this.J = query;
        this.K = certificates;
        this.L = authority + "-" + packageName + "-" + query;
    }

    /** The calendar item style styleResId, read with context when the item is drawn. */
    public static r_2 c(Context context, int styleResId) {
        r_2 style = new r_2();
        style.G = styleResId;
        style.H = context;
        return style;
    }
}
