package text;

import android.widget.TextView;

/** Holds the TextView a text helper works on. */
public final class TextViewAdapter {
    public final TextView textView;

    public TextViewAdapter(TextView textView) {
        this.textView = textView;
    }
}
