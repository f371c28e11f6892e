package results;

/**
 * One scan result item (first), as DataHandler reads it.
 */
public final class Pair2 {
    public final Object first;

    public Pair2(Object first) {
        this.first = first;
    }
}
