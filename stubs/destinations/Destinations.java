// Stand-in for the event backend's destinations (Google's log collector), which can't be had.
package destinations;

import java.util.Collections;
import java.util.Set;

/**
 * CCT is the backend's one destination; SUPPORTED, the encodings it takes beyond the default, is
 * empty, so senders use their fallback sink.
 */
public final class Destinations {
    public static final Destinations CCT = new Destinations();
    public static final Set SUPPORTED = Collections.emptySet();
}
