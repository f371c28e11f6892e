package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/**
 * The button drawable tint of a compound button.
 */
public final class ButtonTints {
    private ButtonTints() {
    }

    public static ColorStateList getTintList(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void setTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
