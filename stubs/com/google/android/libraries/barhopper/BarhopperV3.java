// Stand-in for the on-device barcode decoder (ML Kit's native engine), which can't be had; ZXing decodes.
package com.google.android.libraries.barhopper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

/**
 * Hands the frame's luminance plane to the ZXing decoder (com.google.zxing:core) and answers the
 * text of the code it finds: one text, or none when the frame holds no readable code.
 */
public final class BarhopperV3 {
    public final String[] recognize(int width, int height, byte[] luminance, RecognitionOptions options) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            return new String[] {result.getText()};
        } catch (NotFoundException e) {
            return new String[0];
        }
    }
}
