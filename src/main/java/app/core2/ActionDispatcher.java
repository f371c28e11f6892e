package app.core2;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of quirk objects looked up by type (the camera quirk container). The quirk lists are
 * built once, for example by app.device.quirks.DeviceQuirks from Build fields. As a toolbar's
 * menu item click listener, toolbar is the toolbar whose menu providers hear of the click.
 */
public final class ActionDispatcher {
    public final List quirks;
    public Object toolbar;

    public ActionDispatcher(List list) {
        this.quirks = new ArrayList(list);
    }

    /**
     * The first quirk that is an instance of cls, or null.
     */
    public final Object findPlugin(Class cls) {
        for (Object quirk : this.quirks) {
            if (cls.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public final Object get(Class cls) {
        return findPlugin(cls);
    }

    public final boolean hasPlugin(Class cls) {
        return findPlugin(cls) != null;
    }
}
