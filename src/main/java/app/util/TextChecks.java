package app.util;

/** Text tests of the measurement client. */
public final class TextChecks {
    private TextChecks() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
