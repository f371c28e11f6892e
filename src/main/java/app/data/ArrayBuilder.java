/*
 * Gathers elements in the array inherited from ObjectList and wraps it in an immutable list on
 * build.
 */
package app.data;

import java.util.Collection;
import java.util.Iterator;

public final class ArrayBuilder extends ObjectList {
    public final void appendAll(Collection collection) {
        if (collection instanceof Collection) {
            int i = this.size;
            ensureCapacity(collection.size() + i);
            // This type copies itself straight into the array at the current size and returns the
            // new size, avoiding one add call per element.
            if (collection instanceof AbstractCollection2) {
                this.size = ((AbstractCollection2) collection).copyInto(this.size, this.elements);
                return;
            }
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            add(iterator.next());
        }
    }

    public final RegularImmutableList build() {
        // Set before the array is handed to the list, which receives the array without a copy made
        // here.
        this.copyOnWrite = true;
        final Object[] elements = this.elements;
        final int size = this.size;
        final PrefixListView emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // Size zero gives the shared EMPTY list.
        return size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(size, elements);
    }
}
