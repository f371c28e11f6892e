package i2;

/** A named optional feature and its version. */
public final class d_2 {
    public d_2(String name, long version) {
    }
}
