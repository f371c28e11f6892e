package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most maxSize entries; the least recently used one goes first. It is a map, so
 * callers also read it as one (LocaleManager.hostCache, read by DownloadInfo).
 */
public final class BoundedCache extends LinkedHashMap {
    private final int maxSize;

    public BoundedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
