/*
 * Writes composing text, a cursor position and a half selector into an EditorInfo's extras, under
 * three keys from StringTable.
 */
package app.data;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;
import app.proxy.StringTable;

public abstract class EditorInfoExtras {
    public static void setComposingText(
                                        EditorInfo editorInfo,
                                        CharSequence charSequence,
                                        int newCursorPosition,
                                        int whichHalf) {
        // Creates the Bundle on first use, so callers need not set extras beforehand; existing
        // entries are kept.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        // The text is copied into a SpannableStringBuilder, so later changes to the caller's
        // sequence do not affect it. A null sequence is stored as null.
        SpannableStringBuilder text =
            charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence(StringTable.get(8399), text);
        editorInfo.extras.putInt(StringTable.get(8400), newCursorPosition);
        editorInfo.extras.putInt(StringTable.get(8401), whichHalf);
    }
}
