package app.measurement;

/** An id or value as it goes into a log line (Logger2.wrapId). */
public final class ErrorCode {
    private final Object value;

    ErrorCode(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
