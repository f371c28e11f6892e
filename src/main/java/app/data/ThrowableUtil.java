/*
 * Trims stack traces and classifies bytes of UTF-8 text.
 */
package app.data;

import java.util.Arrays;

public abstract class ThrowableUtil {

    // drops every frame up to and including the last one of this class
    public static void trimStackTrace(NullPointerException npe) {
        StackTraceElement[] trimmed;
        String name = ThrowableUtil.class.getName();
        int length;
        int index;
        StackTraceElement[] stackTrace = npe.getStackTrace();

        // With no matching frame lastIndex stays -1 and the whole trace is kept; a last match at
        // index 2 keeps frames 3 onward.
        int lastIndex = -1;
        for (index = 0; index < (length = stackTrace.length); index++)
            if (name.equals(stackTrace[index].getClassName())) lastIndex = index;

        trimmed = Arrays.copyOfRange(stackTrace, lastIndex + 1, length);
        npe.setStackTrace(trimmed);
    }


    /**
     * UTF-8 continuation bytes run 0x80 to 0xBF, which are -128 to -65 as signed bytes, so any
     * value above -65 is not one.
     */
    public static boolean isNotTrailByte(byte b) {
        return b > -65;
    }
}
