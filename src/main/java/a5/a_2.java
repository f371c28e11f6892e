package a5;

import c5.g_2;

/**
 * The component OtherLongFlagSupplier creates around the c5.g_2 it was given.
 */
public final class a_2 {
    public final g_2 dependency;

    public a_2(g_2 dependency) {
        this.dependency = dependency;
    }
}
