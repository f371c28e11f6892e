package pipeline;

import compat.EntryIterator;

/**
 * Wraps the entries a session works through.
 */
public final class SessionWrapper {
    public final EntryIterator entries;

    public SessionWrapper(EntryIterator entries) {
        this.entries = entries;
    }
}
