package components;

/**
 * Hands a component factory the instances its component depends on.
 */
public interface ComponentContainer {

    Object get(Class type);
}
