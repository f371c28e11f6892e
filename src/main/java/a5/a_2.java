package a5;

import c5.g_2;

/**
 * The component OtherLongFlagSupplier creates from the c5.g_2 it was given.
 */
public final class a_2 {
    public a_2(g_2 dependency) {
    }
}
