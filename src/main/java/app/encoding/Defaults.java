/*
 * Holds one constant, DEFAULT_VALUE, set to 0 when the class initializes.
 */
package app.encoding;

import java.util.HashMap;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
