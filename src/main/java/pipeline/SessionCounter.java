package pipeline;

import java.util.ArrayList;

/**
 * Buffered items and how many were taken (offset); both guarded by lock.
 */
public final class SessionCounter {
    public final Object lock = new Object();
    public final ArrayList buffer = new ArrayList();
    public int offset;
}
