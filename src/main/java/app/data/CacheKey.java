/*
 * Value key pairing a PrimaryKey with an Integer, both taken from a ContextStore, whose equality
 * and hashing run over four slots with the last two always null.
 */
package app.data;

import java.util.Arrays;
import app.util.Validator;

public final class CacheKey {
    public final PrimaryKey primary;
    public final Integer secondary;

    /**
     * Casts p.store and p.nextId, so a ClassCastException is thrown if they hold other types.
     */
    public CacheKey(ContextStore p) {
        this.primary = (PrimaryKey) p.store;
        this.secondary = (Integer) p.nextId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey that = (CacheKey) obj;
        // The third and fourth fields are always absent
        return Validator.equal(this.primary, that.primary)
            && Validator.equal(this.secondary, that.secondary)
            && Validator.equal(null, null)
            && Validator.equal(null, null);
    }

    @Override
    public int hashCode() {
        // Keys with equal primary and secondary values hash alike, because the two null slots add
        // the same amount every time.
        Object[] values = {this.primary, this.secondary, null, null};
        return Arrays.hashCode(values);
    }
}
