package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * One of the callback interfaces CodecRegistry implements. No file calls a member through it.
 */
public interface l1_2 {
}
