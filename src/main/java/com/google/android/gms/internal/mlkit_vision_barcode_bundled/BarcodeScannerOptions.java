package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Barcode scanner options (ML Kit bundled): a, the barcode format bit set (0 = all formats);
 * b, whether unrecognized codes are reported too.
 */
public final class BarcodeScannerOptions {
    public final int a;
    public final boolean b;

    public BarcodeScannerOptions(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
