package util;

/**
 * R8's helper for enums it turned into ints: an enum value v stands for the constant with
 * ordinal v - 1 (0 stands for null).
 */
public final class IntEnums {

    private IntEnums() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
