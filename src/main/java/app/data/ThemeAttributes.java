package app.data;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.graphics.ColorUtils;

/**
 * Reads theme attributes and layers theme colors.
 */
public final class ThemeAttributes {
    /**
     * The attribute's value in the context's theme, or null when the theme does not set it.
     */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * The attribute's value data; a theme without the attribute is an error naming the component.
     */
    public static int resolveAttribute(int attr, Context context, String component) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component);
        }
        return value.data;
    }

    public static int getColor(View view, int attr) {
        return resolveAttribute(attr, view.getContext(), view.getClass().getCanonicalName());
    }

    /**
     * The overlay color, its alpha scaled by alpha, drawn over the background color.
     */
    public static int blend(int background, int overlay, float alpha) {
        int overlayAlpha = Math.round(Color.alpha(overlay) * alpha);
        return ColorUtils.alphaBlend(ColorUtils.withAlpha(overlay, overlayAlpha), background);
    }
}
