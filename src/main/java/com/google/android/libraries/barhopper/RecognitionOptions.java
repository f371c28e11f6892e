package com.google.android.libraries.barhopper;

/**
 * What the barcode decoder looks for: a format bit set (0 = every format) and whether codes it
 * finds but cannot read are reported too.
 */
public final class RecognitionOptions {
    public int barcodeFormats;
    public boolean outputUnrecognizedBarcodes;

    public final void a(int formats) {
        this.barcodeFormats = formats;
    }

    public final void b(boolean outputUnrecognized) {
        this.outputUnrecognizedBarcodes = outputUnrecognized;
    }
}
