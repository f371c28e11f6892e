package app.cache;

import android.util.LruCache;

/**
 * A cache of at most maxSize entries; the least recently used one goes first.
 */
public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
