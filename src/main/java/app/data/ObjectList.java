/*
 * Growable object array base: add appends a non-null value after ensureCapacity either grows the
 * backing array or, when copyOnWrite is set, replaces it with a private copy before the write.
 */
package app.data;

import java.util.Arrays;

public abstract class ObjectList {

    public Object[] elements;
    public int size;
    public boolean copyOnWrite;

    public ObjectList()
    {
        elements = new Object[4];
        size = 0;
    }

    public final void add(Object value)
    {
        // Calling getClass makes a null value throw NullPointerException before size or the array
        // change.
        value.getClass();
        int newSize = size + 1;
        ensureCapacity(newSize);
        elements[size++] = value;
    }

    public final void ensureCapacity(int minCapacity)
    {
        Object elementData[] = elements;
        int oldCapacity = elements.length;

        if(oldCapacity < minCapacity)
        {
            // Capacity grows by half plus one, so 4 becomes 7; if that is still short, the next
            // power of two at or above minCapacity is used (minCapacity 20 gives highestOneBit(19)
            // = 16, doubled to 32), and an int overflow falls back to Integer.MAX_VALUE.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if(newCapacity < minCapacity)
            {
                int i = Integer.highestOneBit(minCapacity - 1);
                newCapacity = i + i;
            }
            if(newCapacity < 0)
                newCapacity = Integer.MAX_VALUE;
            elements = Arrays.copyOf(elementData, newCapacity);
        }
        else if (copyOnWrite)
        {
            elements = elementData.clone();
        } 
        else
        {
            return;
        }

        // Either kind of copy leaves the array unshared, so the flag is cleared.
        copyOnWrite = false;
    }
}
