package common;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Play services' availability bookkeeping: whether the services were checked in this process.
 */
public final class ServicesUtil {

    public static final AtomicBoolean checked = new AtomicBoolean();

    private ServicesUtil() {
    }
}
