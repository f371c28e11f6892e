/*
 * Exposes one shared NoOpCallbacks instance, created once when the class loads.
 */
package app.data;

public abstract class DefaultHolder {
  public static final NoOpCallbacks DEFAULT_VALUE = new NoOpCallbacks(9, 0);
}
