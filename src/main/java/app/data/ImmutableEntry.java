/*
 * Key and value pair fixed at construction; setValue always throws UnsupportedOperationException,
 * so the pair cannot be changed through the entry.
 */
package app.data;

import java.io.Serializable;

public final class ImmutableEntry extends ScheduledRemoteAjax implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableEntry(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(final Object value) {
        throw new UnsupportedOperationException();
    }
}
