package androidx.emoji2.text;

import android.content.Context;

import androidx.appcompat.widget.r_2;

/** Emoji settings that load the emoji font through a font request. */
public final class j_2 {

    public j_2(Context context, r_2 request) {
    }
}
