/*
 * Callback contract for font loading: one method receives an int failure reason, the other the
 * loaded Typeface and a flag.
 */
package app.data;

import android.graphics.Typeface;

public abstract class TypefaceCallback
{
    public abstract void onFailed(int reason);
    public abstract void onFontLoaded(Typeface typeface, boolean flag);
}
