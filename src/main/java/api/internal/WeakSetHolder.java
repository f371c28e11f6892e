/*
 * An abstract base class with only a static initializer and no members.
 */
package api.internal;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
