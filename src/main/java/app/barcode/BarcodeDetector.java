/*
 * Barcode recognizer setup that copies two scanner options into barhopper recognition options. It
 * also turns a parsed barcode date into a calendar result, taking an optional trailing value from
 * a regex match.
 */
package app.barcode;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.CalendarDateTime;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.BarcodeScannerOptions;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v_2;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l5.BarcodeResult;

public final class BarcodeDetector extends v_2 {

    /**
     * Six fixed widths, exposed for other code to read.
     */
    public static final int[] SYMBOL_WIDTHS = {5, 7, 7, 7, 5, 5};

    /**
     * Thirty-six fixed pairs of doubles; the first value of each pair ranges from 0.075 to 1.0.
     */
    public static final double[][] ANCHOR_BOXES = {
            {0.075, 1.0}, {0.1, 1.0}, {0.125, 1.0}, {0.2, 2.0}, {0.2, 0.5},
            {0.15, 1.0}, {0.2, 1.0}, {0.25, 1.0}, {0.35, 2.0}, {0.35, 0.5}, {0.35, 3.0}, {0.35, 0.3333},
            {0.3, 1.0}, {0.4, 1.0}, {0.5, 1.0}, {0.5, 2.0}, {0.5, 0.5}, {0.5, 3.0}, {0.5, 0.3333},
            {0.6, 1.0}, {0.8, 1.0}, {1.0, 1.0}, {0.65, 2.0}, {0.65, 0.5}, {0.65, 3.0}, {0.65, 0.3333},
            {1.0, 1.0}, {0.8, 2.0}, {0.8, 0.5}, {0.8, 3.0}, {0.8, 0.3333},
            {1.0, 1.0}, {0.95, 2.0}, {0.95, 0.5}, {0.95, 3.0}, {0.95, 0.3333}
    };

    /**
     * Not set here; stays null until other code assigns it.
     */
    public BarhopperV3 barhopper;
    public final Context context;
    public final RecognitionOptions options = new RecognitionOptions();

    /**
     * Only fields a and b of the scanner options reach the recognition options; nothing is
     * validated.
     */
    public BarcodeDetector(Context context, BarcodeScannerOptions barcodeOptions) {
        this.context = context;
        this.options.a(barcodeOptions.a);
        this.options.b(barcodeOptions.b);
    }

    /**
     * Returns null when either the barcode result or the value is null. Otherwise it copies all
     * date and time fields, plus the UTC flag, into a CalendarDateTime. The last field is the
     * first capture group of the first match of pattern in value, or null when nothing matches.
     * The pattern is compiled again on every call and needs at least one capturing group, because
     * group(1) throws IndexOutOfBoundsException when there is none. Example: pattern "X=(\d+)" on
     * value "X=42" gives "42".
     */
    public static CalendarDateTime buildResult(BarcodeResult barcodeResult, String value, String pattern) {
        CalendarDateTime result;
        if (!(barcodeResult == null || value == null)) {
            Matcher matcher = Pattern.compile(pattern).matcher(value);
            if (matcher.find()) {
                result = new CalendarDateTime(barcodeResult.getYear(), barcodeResult.getMonth(), barcodeResult.getDay(),
                        barcodeResult.getHours(), barcodeResult.getMinutes(), barcodeResult.getSeconds(),
                        barcodeResult.isUtc(), matcher.group(1));
            } else {
                result = new CalendarDateTime(barcodeResult.getYear(), barcodeResult.getMonth(), barcodeResult.getDay(),
                        barcodeResult.getHours(), barcodeResult.getMinutes(), barcodeResult.getSeconds(),
                        barcodeResult.isUtc(), null);
            }
            return result;
        }
        return null;
    }

}
