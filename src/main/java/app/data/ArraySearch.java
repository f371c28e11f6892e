/*
 * Binary searches over sorted int or long arrays that look only at the first size or limit
 * elements. Each returns the index of a matching element, or the bitwise complement of the
 * insertion point when there is no match, so a negative result means not found. With duplicates,
 * any one matching index may come back.
 */
package app.data;

public abstract class ArraySearch {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int binarySearchInts(int size, int value, int[] array) {
        int lower = 0;
        int upper = size - 1;

        while (lower <= upper) {
            // This parses as (lower + upper) >>> 1, because + binds tighter than >>>; the unsigned
            // shift gives the right midpoint even if the sum overflows.
            int mid = lower + upper >>> 1;
            int item = array[mid];
            if (item < value) {
                lower = mid + 1;
            } else {
                if (item <= value) {
                    return mid;
                }

                upper = mid - 1;
            }
        }

        // Example: searching for 5 in {1, 3, 7} ends with lower 2 and returns -3. A size of 0
        // returns -1.
        return ~lower;
    }

    public static int binarySearchLongs(long value, long[] array, int limit) {
        int lower = 0;
        int upper = limit - 1;

        while (lower <= upper) {
            int mid = lower + upper >>> 1;
            long item = array[mid];
            if (item < value) {
                lower = mid + 1;
            } else {
                if (item <= value) {
                    return mid;
                }

                upper = mid - 1;
            }
        }

        return ~lower;
    }
}
