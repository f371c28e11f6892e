/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.data;

public abstract class Placeholder {
}
