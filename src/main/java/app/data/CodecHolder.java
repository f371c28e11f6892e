/*
 * Holds two codec instances as static constants, created once when this class is initialized and
 * then shared by every reader of these fields.
 */
package app.data;

public abstract class CodecHolder {
    public static final com.google.android.gms.internal.mlkit_vision_barcode_bundled.w2_2 FIRST_CODEC = new com.google.android.gms.internal.mlkit_vision_barcode_bundled.w2_2();
    public static final com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2 SECOND_CODEC = new com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2();
}
