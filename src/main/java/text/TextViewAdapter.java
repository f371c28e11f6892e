package text;

import android.widget.TextView;

/** The text helper of a TextView. */
public final class TextViewAdapter {
    public TextViewAdapter(TextView textView) {
    }
}
