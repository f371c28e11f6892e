package viewsupport;

import java.util.WeakHashMap;

/** Per-view tags kept while the views live. */
public final class ViewCompatTags {
    public static final WeakHashMap tagMap = new WeakHashMap();

    private ViewCompatTags() {
    }
}
