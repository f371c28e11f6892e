package c5;

/**
 * The component LongFlagSupplier creates from 0 and a c5.a_2.
 */
public final class b_2 {

    public b_2(int kind, a_2 dependency) {
    }
}
