package collection;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Map whose entries keep their insertion order and may be iterated while entries are added; the
 * open iterators are kept in iterators.
 */
public final class ObservedMap {

    public final ArrayList<Map.Entry> entries = new ArrayList<>();
    public final WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();
}
