/*
 * Wraps the ImmutableList taken from a MultiHandler's delegate as a value key: equality goes
 * through Validator.equal on that list, and the hash is Arrays.hashCode of a one-element array.
 */
package app.data;

import app.core.MultiHandler;
import app.util.Validator;

import java.util.Arrays;

public final class KeyHolder {
    public final ImmutableList value;

    public KeyHolder(final MultiHandler handler) {
        this.value = (ImmutableList) handler.delegate;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof KeyHolder)) {
            return false;
        }
        final KeyHolder that = (KeyHolder) object;
        return Validator.equal(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        final Object[] array = new Object[]{this.value};
        // For a list whose hash is h this gives 31 + h, or 31 when value is null.
        return Arrays.hashCode(array);
    }
}
