package app.data;

import app.core.ParcelWriter;
import java.util.Set;

public abstract class ImmutableSet extends AbstractCollection2 implements Set {
  /**
   * Transient, so Java serialization leaves it out.
   */
  public transient ImmutableList cachedList;

  /**
   * Equality and hashing both go through the ParcelWriter set helpers. An identity match returns
   * early.
   */
  @Override // java.util.Collection, java.util.Set
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    return ParcelWriter.setEquals(this, obj);
  }

  @Override // java.util.Collection, java.util.Set
  public final int hashCode() {
    return ParcelWriter.setHashCode(this);
  }
}
