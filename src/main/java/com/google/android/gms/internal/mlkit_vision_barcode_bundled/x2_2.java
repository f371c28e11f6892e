package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A codec of the bundled barcode library, shared through app.data.CodecHolder; nothing calls its
 * members.
 */
public final class x2_2 {
}
