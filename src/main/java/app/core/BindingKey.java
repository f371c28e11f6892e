package app.core;

/**
 * The key (as a class token) under which MultiHandler's rule map holds a Binding's value.
 */
public final class BindingKey {
}
