package app.secure;

import androidx.appcompat.widget.b0_2;

/** What a retry needs: the screen holder to reset and the callback bundle to reset it with. */
public final class RetryContext {
    public b0_2 holder;
    public Object bundle;
}
