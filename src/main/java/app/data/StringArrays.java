package app.data;

public final class StringArrays {
    /** The entries of first, then middle, then the entries of second, as one string. */
    public static String join(String[] first, String middle, String[] second) {
        return String.join("", first) + middle + String.join("", second);
    }
}
