package app.core;

/**
 * One rule of the set MultiHandler (kind 0) turns into its map: its value goes in under BindingKey.
 */
public final class Binding {

    public Object value;
}
