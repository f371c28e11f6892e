package messages;

/**
 * Small helpers of the bundled code for string building and code comparison.
 */
public final class FlagUtil {
    private FlagUtil() {
    }

    /**
     * Appends the number and the suffix and returns the whole string.
     */
    public static String format(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return format(sb, value, suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Whether the code is the given one.
     */
    public static boolean hasFlag(int code, int flag) {
        return code == flag;
    }

    /** The state code's ordinal: codes are the ordinals themselves. */
    public static int ordinal(int state) {
        return state;
    }

    /** The state code as text, for the log. */
    public static String name(int state) {
        return String.valueOf(state);
    }
}
