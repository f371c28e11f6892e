package app.data;

import java.util.Map;

import app.util.Validator;

/**
 * Base of the map entries: equality and hash code as Map.Entry defines them.
 */
public abstract class ScheduledRemoteAjax implements Map.Entry {
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) obj;
        return Validator.equal(getKey(), that.getKey()) && Validator.equal(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
}
