package registry;

import descriptors.Quirk;

/**
 * An entry of a quirk list that carries a value (app.support.BindingHandler kind 5 takes the
 * value as its owner).
 */
public final class ValueHolder implements Quirk {
    public Object value;
}
