package com.google.android.libraries.barhopper;

/**
 * What the barcode decoder is told to look for: a a format bit set (0 = every format), b whether
 * codes it finds but cannot read are reported too. Neither is kept.
 */
public final class RecognitionOptions {

    public final void a(int formats) {
    }

    public final void b(boolean outputUnrecognized) {
    }
}
