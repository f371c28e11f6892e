/*
 * Stand-in for the native library loader of the string-protection layer, which can't be had.
 * init() loads nothing.
 */
package app.proxy;

public final class NativeBootstrap {

    private NativeBootstrap() {
    }

    public static void init() {
    }
}
