/*
 * Static colour helpers on packed ARGB ints: CIE XYZ to sRGB conversion, source-over alpha
 * compositing and alpha replacement.
 */
package app.graphics;

import android.graphics.Color;

import app.proxy.StringTable;

public abstract class ColorUtils {
	public static final ThreadLocal tlsCache = new ThreadLocal();
	/**
	 * Takes XYZ on a 0 to 100 scale. The matrix yields linear RGB, dividing by 100 maps it to 0 to
	 * 1, sRGB gamma is applied (linear below 0.0031308, else 1.055*v^(1/2.4)-0.055), and each
	 * channel is rounded and clamped to 0 to 255. For example, D65 white 95.047, 100, 108.883
	 * gives linear R of about 1.0, so red is 255.
	 */
	public static int xyzToColor(double x, double y, double z) {
        double linearR = ((z * -0.4986d) + ((y * -1.5372d) + (x * 3.2406d))) / 100.0d;
        double linearG = ((z * 0.0415d) + ((y * 1.8758d) + (x * -0.9689d))) / 100.0d;
        double linearB = ((z * 1.057d) + ((y * -0.204d) + (x * 0.0557d))) / 100.0d;
        double srgbB = 12.92d;
        double srgbR =  linearR > 0.0031308d ? (Math.pow(linearR, 0.4166666666666667d) * 1.055d) - 0.055d : linearR * 12.92d;
        double srgbG = linearG > 0.0031308d ? (Math.pow(linearG, 0.4166666666666667d) * 1.055d) - 0.055d : linearG * 12.92d;
		if (linearB > 0.0031308d)
			srgbB = (Math.pow(linearB, 0.4166666666666667d) * 1.055d) - 0.055d;
		else
			srgbB = srgbB * linearB;
		int roundR = (int) Math.round(srgbR* 255.0d);
		int red = roundR < 0 ? 0 :  Math.min(roundR, 255);
		int roundG = (int) Math.round(srgbG * 255.0d);
		int green = roundG < 0 ? 0 : Math.min(roundG, 255);
		int roundB = (int) Math.round(srgbB* 255.0d);
        return Color.rgb(red, green, roundB < 0 ?  0 : Math.min(roundB, 255));
	}
	public static int alphaBlend(int front, int back) {
		int blue;
		int backAlpha = Color.alpha(back);
		int frontAlpha = Color.alpha(front);
		int inverseAlpha = 255 - frontAlpha;
		// Composites front over back. A front alpha of 128 over an opaque back gives outAlpha 255
		// and red of (128*front+127*back)/255. If both colours are fully transparent, outAlpha is
		// 0 and every channel is set to 0 so no division by zero happens.
		int outAlpha = 255 - ((255 - backAlpha) * inverseAlpha) / 255;
		int red = outAlpha == 0 ? 0 : ((255 * frontAlpha * Color.red(front)) + (Color.red(back) * backAlpha * inverseAlpha)) / (outAlpha * 255);
		int green = outAlpha == 0 ? 0 : ((255 * frontAlpha * Color.green(front)) + (Color.green(back) * backAlpha * inverseAlpha)) / (outAlpha * 255);
		if (outAlpha == 0)
			blue = 0;
		else
			blue = ((255 * frontAlpha * Color.blue(front)) + (Color.blue(back) * backAlpha * inverseAlpha)) / (outAlpha * 255);
		return Color.argb(outAlpha, red, green, blue);
	}

	/**
	 * Replaces only the top byte: colour 0xFF336699 with alpha 0x80 gives 0x80336699; an alpha
	 * outside 0 to 255 throws.
	 */
	public static int withAlpha(int color, int alpha) {
		if (alpha<0||alpha>255) {
			throw new IllegalArgumentException(StringTable.get(6057));
		} else {
			return (alpha << 24) | (color & 0xffffff);
		}
	}
}
