/*
 * Decodes zigzag-encoded 32- and 64-bit values back to signed integers.
 */
package app.data;

public abstract class ZigZag {
  
  public static int decodeZigZag32(int number) {
    // Example: 3 gives 1 ^ -1 = -2.
    return number >>> 1 ^ -(number & 1);
  }
  
  public static long decodeZigZag64(long number) {
    return number >>> 1 ^ -(number & 1);
  }
}
