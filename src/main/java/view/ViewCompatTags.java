package view;

import java.util.WeakHashMap;

/**
 * androidx ViewCompat's per-view tag map.
 */
public final class ViewCompatTags {

    public static final WeakHashMap tagMap = new WeakHashMap();

    private ViewCompatTags() {
    }
}
