package app.data;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept as a map from each key to the collection of its values; totalSize counts the
 * values of all keys. The wrapped collections and views keep both up to date.
 */
public abstract class MapBackend {
    public final Map map;
    public int totalSize;

    public MapBackend(Map map) {
        this.map = map;
    }

    /** Empties every value collection, then the map. */
    public final void clearAll() {
        for (Object values : map.values()) {
            ((Collection) values).clear();
        }
        map.clear();
        totalSize = 0;
    }

    public final Set keySet() {
        return new KeySetView(this, map);
    }
}
