package util;

/**
 * String building.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
