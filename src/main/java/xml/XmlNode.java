package xml;

import components.Component;
import components.ComponentFactory;
import components.Dependency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of a Component (Component.builder()): dependencies added one by one, the factory set,
 * then build().
 */
public final class XmlNode {

    private final Class type;
    private final List<Dependency> dependencies = new ArrayList<>();
    public ComponentFactory factory;

    public XmlNode(Class type) {
        this.type = type;
    }

    public void add(Dependency dependency) {
        dependencies.add(dependency);
    }

    public Component build() {
        return new Component(type, Collections.unmodifiableList(new ArrayList<>(dependencies)), factory);
    }
}
