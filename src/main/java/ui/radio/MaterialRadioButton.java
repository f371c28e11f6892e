/*
 * Radio button that can tint its button with colors derived from the current theme. The
 * constructor wraps the context with a theme overlay, applies any explicit buttonTint and reads
 * the useMaterialThemeColors flag. onAttachedToWindow applies the theme colors only if that flag
 * is set and no tint is present. The setter applies or clears a tint list that is built once,
 * cached and reused afterwards.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.data.TaskUtil;
import app.data.ThemeAttributes;

import com.google.android.material.R;

import compat.ButtonTints;

import styling.ThemeUtils;

import overlay.ThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Fallback style used when the theme's radioButtonStyle supplies none.
     */
    public static final int defaultStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Four state sets: enabled checked, enabled unchecked, disabled checked and disabled
     * unchecked. A negative attribute means the state must be absent. ColorStateList uses the
     * first matching set, and each colors index below must line up with these rows.
     */
    public static final int[][] enabledStateTints = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built lazily on first use and then kept, so later theme color changes are not picked up.
     */
    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped before super runs, so getContext below returns the overlaid
        // context.
        super(ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, defaultStyleRes), attrs, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray current = ThemeUtils.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, MaterialRadioButton.defaultStyleRes);
        int i = R.styleable.MaterialRadioButton_buttonTint;
        // An explicit XML tint is applied here. Because onAttachedToWindow skips theme colors when
        // a tint list is present, that explicit tint is kept.
        if (current.hasValue(i)) {
            ButtonTints.setTintList(this, TaskUtil.getColorStateList(themedContext, current, i));
        }
        this.useMaterialThemeColors = current.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray is recycled after all reads and must not be used afterwards.
        current.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeColorsTintList == null) {
            int colorControlActivated = ThemeAttributes.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeAttributes.getColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeAttributes.getColor(this, R.attr.colorSurface);
            int[] colors = new int[enabledStateTints.length];
            // Enabled checked blends colorControlActivated with ratio 1.0, enabled unchecked uses
            // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38. A
            // disabled button therefore looks the same whether it is checked or not.
            colors[0] = ThemeAttributes.blend(colorSurface, colorControlActivated, 1.0f);
            colors[1] = ThemeAttributes.blend(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ThemeAttributes.blend(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ThemeAttributes.blend(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeColorsTintList = new ColorStateList(enabledStateTints, colors);
        }
        return this.materialThemeColorsTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors apply only when the flag is set and ButtonTints reports no tint list, so an
        // explicit tint takes precedence.
        if (this.useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint list; it does not restore a tint that came from XML.
        ButtonTints.setTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
