package c5;

/**
 * The component LongFlagSupplier creates: kind (0 there) and the c5.a_2 it was given.
 */
public final class b_2 {
    public final int kind;
    public final a_2 dependency;

    public b_2(int kind, a_2 dependency) {
        this.kind = kind;
        this.dependency = dependency;
    }
}
