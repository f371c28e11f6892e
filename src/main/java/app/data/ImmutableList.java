/*
 * Read-only, random-access List base whose queries, equality, hashing and copying are computed
 * from the subclass's size() and get(index). add, addAll, remove and set at an index throw
 * UnsupportedOperationException. Iteration goes through a PrefixListView placed at a start index.
 * Null is never found by contains, indexOf or lastIndexOf.
 */
package app.data;

import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import checks.Preconditions;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractCollection2 implements List, RandomAccess {
  /**
   * Shared position-0 iterator over the empty list, returned by listIterator whenever isEmpty() is
   * true.
   */
  public static final PrefixListView EMPTY_ITERATOR = new PrefixListView(RegularImmutableList.EMPTY, 0);

  @Override // java.util.AbstractCollection
  public final ListIterator listIterator() {
    return listIterator(0);
  }

  @Override // java.util.List
  public final void add(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.List
  public final boolean addAll(int i, Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public final boolean contains(Object obj) {
    return indexOf(obj) >= 0;
  }

  /**
   * Equal to any List, immutable or not, that has the same size and pairwise equal elements in the
   * same order.
   */
  @Override // java.util.Collection, java.util.List
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof List)) {
      return false;
    }
    List list = (List) obj;
    int size = size();
    if (size != list.size()) {
      return false;
    }
    // Random-access lists are compared by index, and others are walked with two iterators in step;
    // for example, [a, b] against a LinkedList [a, b] takes the iterator path.
    if (list instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!Preconditions.equal(get(i), list.get(i))) {
          return false;
        }
      }
      return true;
    }
    PrefixListView ownIterator = listIterator(0);
    Iterator otherIterator = list.iterator();
    while (ownIterator.hasNext()) {
      if (!otherIterator.hasNext() || !Preconditions.equal(ownIterator.next(), otherIterator.next())) {
        return false;
      }
    }
    return !otherIterator.hasNext();
  }

  @Override // java.util.Collection, java.util.List
  public final int hashCode() {
    int size = size();
    int i = 1;
    for (int index = 0; index < size; index++) {
      // Same 31-based formula as List.hashCode: element hashes 2 then 3 give (1*31+2)*31+3 = 1026,
      // and a null element would throw NullPointerException.
      i = (i * 31) + get(index).hashCode();
    }
    return i;
  }

  @Override // java.util.List
  public final int indexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (obj.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.lang.Iterable
  public final Iterator iterator() {
    return listIterator(0);
  }

  @Override // app.data.AbstractCollection2
  public int copyInto(int i, Object[] target) {
    int size = size();
    for (int index = 0; index < size; index++) {
      target[i + index] = get(index);
    }
    return i + size;
  }

  @Override // java.util.List
  public final int lastIndexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    for (int size = size() - 1; size >= 0; size--) {
      if (obj.equals(get(size))) {
        return size;
      }
    }
    return -1;
  }

  @Override // java.util.List
  public ImmutableList subList(int i, int end) {
    // Bounds are checked first; on a size-5 list, subList(0, 5) returns this, subList(2, 2)
    // returns the shared empty list, and subList(1, 4) returns a three-element view.
    ParcelUtil.checkFromToIndex(i, end, size());
    int length = end - i;
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return RegularImmutableList.EMPTY;
    }
    return new SubListView(this, i, length);
  }

  @Override // java.util.List
  public final PrefixListView listIterator(int i) {
    int size = size();
    // The index may equal size, which starts the iterator past the last element; on an empty list
    // only 0 passes this check, which suits the shared iterator.
    if (i < 0 || i > size) {
      throw new IndexOutOfBoundsException(ParcelUtil.outOfBoundsMessage(i, size, StringTable.get(9190)));
    } else if (isEmpty()) {
      return EMPTY_ITERATOR;
    } else {
      return new PrefixListView(this, i);
    }
  }

  @Override // java.util.List
  public final Object remove(int i) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.List
  public final Object set(int i, Object obj) {
    throw new UnsupportedOperationException();
  }
}
