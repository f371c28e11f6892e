package components;

import java.util.List;

import xml.XmlNode;

/**
 * A registered component: the type it provides, its dependencies and the factory that builds it.
 */
public final class Component {

    public final Class type;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    public Component(Class type, List<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static XmlNode builder(Class type) {
        return new XmlNode(type);
    }
}
