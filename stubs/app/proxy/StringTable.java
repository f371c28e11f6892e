/*
 * Stand-in for the app's native string-protection layer, which can't be had: the real table is
 * filled by native code at run time. This stand-in decodes nothing. Every lookup answers a stable
 * opaque token made from its index alone; register and loadFields do nothing.
 */
package app.proxy;

public final class StringTable {

    private StringTable() {
    }

    public static String get(int index) {
        return "st" + index;
    }

    public static String lookup(int index) {
        return get(index);
    }

    public static String decode(int index) {
        return get(index);
    }

    public static String getString(int index) {
        return get(index);
    }

    public static String get2(int index) {
        return get(index);
    }

    public static void register(Class<?> owner, int index) {
    }

    public static void loadFields(Class<?> owner, int index) {
    }
}
