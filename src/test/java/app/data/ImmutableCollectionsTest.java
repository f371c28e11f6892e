package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import checks.ImmutableMultimap;

import org.junit.Test;

public class ImmutableCollectionsTest {

    private static RegularImmutableList listOf(Object... values) {
        ArrayBuilder builder = new ArrayBuilder();
        builder.appendAll(Arrays.asList(values));
        return builder.build();
    }

    @Test
    public void builtListViewsReadTheirElements() {
        RegularImmutableList list = listOf("a", "b", "c");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        assertTrue(list.equals(Arrays.asList("a", "b", "c")));
        assertEquals(Arrays.asList("a", "b", "c").hashCode(), list.hashCode());
        ImmutableList tail = list.subList(1, 3);
        assertEquals(Arrays.asList("b", "c"), tail);
        assertEquals(Arrays.asList("c"), tail.subList(1, 2));
        ListIterator iterator = list.listIterator(3);
        assertEquals("c", iterator.previous());
        assertEquals(2, iterator.nextIndex());
        // ArrayBuilder copies another immutable list through copyInto.
        ArrayBuilder builder = new ArrayBuilder();
        builder.appendAll(tail);
        assertEquals(tail, builder.build());
        assertTrue(listOf() == RegularImmutableList.EMPTY);
    }

    @Test
    public void listEdgeCasesThrow() {
        RegularImmutableList list = listOf("a");
        try {
            list.listIterator(2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            list.get(1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            list.subList(1, 0);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            list.listIterator().set("b");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            list.add(0, "b");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void entryAndKeySetsViewTheMap() {
        final Map backing = new HashMap();
        backing.put("k1", 1);
        backing.put("k2", 2);
        ImmutableMultimap map = new ImmutableMultimap() {
            @Override
            public Set entrySet() {
                return backing.entrySet();
            }
        };
        Object[] table = {"k1", 1, "k2", 2};
        ImmutableEntrySet entries = new ImmutableEntrySet(map, table, 2);
        assertTrue(entries.contains(new AbstractMap.SimpleEntry("k2", 2)));
        assertFalse(entries.contains(new AbstractMap.SimpleEntry("k2", 1)));
        Iterator iterator = entries.iterator();
        assertEquals(new ImmutableEntry("k1", 1), iterator.next());
        assertEquals(backing.entrySet(), entries);
        ImmutableKeySet keys = new ImmutableKeySet(map, new ImmutableSlice(0, 2, table));
        assertEquals(backing.keySet(), keys);
        assertFalse(keys.contains("k3"));
        assertEquals(Arrays.asList("k1", "k2"), Arrays.asList(keys.toArray()));
    }

    @Test
    public void multimapViewsWriteThroughAndKeepTheCount() {
        MapBackend multimap = new MapBackend(new HashMap()) {
        };
        WrappedMultimap asMap = new WrappedMultimap(multimap, multimap.map);
        // Adding to the empty list of a new key puts the list into the map.
        new SequentialSampleList(multimap, "a", new ArrayList(), null).add("x");
        Collection values = asMap.get("a");
        values.add("y");
        assertEquals(Arrays.asList("x", "y"), multimap.map.get("a"));
        assertEquals(2, multimap.totalSize);
        assertTrue(values instanceof EmptyRandomAccessList);
        assertEquals(null, asMap.get("b"));
        Map.Entry entry = (Map.Entry) asMap.entrySet().iterator().next();
        assertEquals("a", entry.getKey());
        assertEquals(2, ((Collection) asMap.values().iterator().next()).size());
        // Removing the last value drops the key.
        Iterator iterator = values.iterator();
        iterator.next();
        iterator.remove();
        values.remove("y");
        assertFalse(multimap.map.containsKey("a"));
        assertEquals(0, multimap.totalSize);
        new SequentialSampleList(multimap, "c", new ArrayList(), null).addAll(Arrays.asList("1", "2"));
        assertTrue(multimap.keySet().remove("c"));
        assertEquals(0, multimap.totalSize);
        assertTrue(asMap.isEmpty());
    }

    @Test
    public void compactMapViewsReadAndRemoveEntries() {
        ElementStore map = new ElementStore();
        Map expected = new HashMap();
        for (int i = 0; i < 40; i++) {
            map.put("k" + i, i);
            expected.put("k" + i, i);
        }
        map.put("k3", 33);
        expected.put("k3", 33);
        assertEquals(expected, map);
        assertEquals(expected.keySet(), map.keySet());
        assertTrue(map.entrySet().contains(new AbstractMap.SimpleEntry("k3", 33)));
        assertFalse(map.entrySet().contains(new AbstractMap.SimpleEntry("k3", 3)));
        // Removing moves the last entry into the freed slot; lookups still find every key.
        assertTrue(map.keySet().remove("k0"));
        assertTrue(map.entrySet().remove(new AbstractMap.SimpleEntry("k5", 5)));
        assertFalse(map.entrySet().remove(new AbstractMap.SimpleEntry("k6", 7)));
        expected.remove("k0");
        expected.remove("k5");
        assertEquals(expected, map);
        Iterator entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (((Integer) entry.getValue()) % 2 == 1) {
                entries.remove();
            } else {
                entry.setValue(-1);
            }
        }
        assertEquals(19, map.size());
        assertEquals(-1, map.get("k2"));
        assertEquals(null, map.get("k7"));
        map.clear();
        assertTrue(map.isEmpty());
        assertFalse(map.containsKey("k2"));
    }
}
