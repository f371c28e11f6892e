package util;

/**
 * Helper for enums held as ints: an int value v stands for the constant with ordinal v - 1 (0
 * stands for null).
 */
public final class IntEnums {

    private IntEnums() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
