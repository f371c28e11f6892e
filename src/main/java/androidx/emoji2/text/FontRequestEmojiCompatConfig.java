package androidx.emoji2.text;

import android.content.Context;

import androidx.appcompat.widget.r_2;

/** Emoji settings that load the emoji font through a font request. */
public final class FontRequestEmojiCompatConfig {

    public FontRequestEmojiCompatConfig(Context context, r_2 request) {
    }
}
