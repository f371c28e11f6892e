package k0;

/** A type SyncHelper's atomic updates take; no member is called. */
public final class h_2 {
}
