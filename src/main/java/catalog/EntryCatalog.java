package catalog;

import java.util.List;

/** The catalog's entries; NoOpCallbacks.get reads the list (nothing fills it). */
public final class EntryCatalog {
    public static List entries;
}
