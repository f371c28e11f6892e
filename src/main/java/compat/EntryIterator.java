package compat;

import java.util.List;

/**
 * A list of entries and how many of them there are.
 */
public final class EntryIterator {
    public final List entries;
    public final int count;

    public EntryIterator(List entries) {
        this.entries = entries;
        this.count = entries.size();
    }
}
