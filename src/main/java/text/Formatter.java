package text;

/**
 * Outlined string building: appends two more parts to a builder and returns the text.
 */
public final class Formatter {

    private Formatter() {
    }

    public static String appendAndBuild(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }
}
