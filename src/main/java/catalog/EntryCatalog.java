package catalog;

import java.util.List;

/** The catalog's entries; NoOpCallbacks.get reads the list (nothing in the tree fills it). */
public final class EntryCatalog {
    public static List entries;
}
