package pipeline;

import compat.EntryIterator;

/**
 * Wraps the entries a session works through.
 */
public final class SessionWrapper {
    public SessionWrapper(EntryIterator entries) {
    }
}
