package components;

/**
 * Builds a component's instance from its dependencies.
 */
public interface ComponentFactory {

    Object create(ComponentContainer container);
}
