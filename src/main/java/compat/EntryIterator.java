package compat;

/**
 * How many entries a list has.
 */
public final class EntryIterator {
    public int count;
}
