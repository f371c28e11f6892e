/*
 * A Collection that can also give a Set of its keys through keySet.
 */
package app.data;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
    Set keySet();
}
