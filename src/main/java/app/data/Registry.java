/*
 * Passes this class and 418 to StringTable.register when loaded, and holds a shared counter.
 */
package app.data;

import app.proxy.StringTable;

public abstract class Registry {

    static {
        StringTable.register(Registry.class, 418);
    }

    public static int initCount;
}
