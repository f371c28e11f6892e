/*
 * Holds one shared array of three boolean flags; the reference is final, the elements can be set,
 * and all start false.
 */
package app.data;

public abstract class BooleanFlags {

    public static final boolean[] flags = new boolean[3];
}
