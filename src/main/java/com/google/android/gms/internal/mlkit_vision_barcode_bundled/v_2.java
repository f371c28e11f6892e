package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import analysis.Frame;

import app.barcode.BarcodeDetector;

import com.google.android.libraries.barhopper.BarhopperV3;

/**
 * The bundled barcode task (ML Kit): runs the detector's native decoder on one frame.
 */
public abstract class v_2 {
    /**
     * The texts of the codes in the frame's luminance plane, none when it holds no code. The
     * decoder is made on the first frame.
     */
    public final String[] a(Frame frame) {
        BarcodeDetector detector = (BarcodeDetector) this;
        if (detector.barhopper == null) {
            detector.barhopper = new BarhopperV3();
        }
        return detector.barhopper.recognize(frame.width, frame.height, frame.luminance, detector.options);
    }
}
