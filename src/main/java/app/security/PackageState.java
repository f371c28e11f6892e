package app.security;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the calling packages' ownership has been checked in this process. */
public final class PackageState {
    public static final AtomicBoolean checked = new AtomicBoolean();

    private PackageState() {
    }
}
