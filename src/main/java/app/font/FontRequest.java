package app.font;

import androidx.appcompat.widget.r_2;

/**
 * A downloadable font: the provider request, a system family tried first, the fetch mode (0 loads
 * on the calling thread when blocking) and the time a blocking load may wait, in milliseconds.
 */
public final class FontRequest implements FontSource {
    public final r_2 request;
    public final String systemFamily;
    public final int fetchMode;
    public final int timeout;

    public FontRequest(r_2 request, int fetchMode, int timeout, String systemFamily) {
        this.request = request;
        this.fetchMode = fetchMode;
        this.timeout = timeout;
        this.systemFamily = systemFamily;
    }
}
