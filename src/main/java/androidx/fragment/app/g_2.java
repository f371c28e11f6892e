package androidx.fragment.app;

/**
 * Told when a fragment view's exit animation ends or is cancelled (b), so the fragment manager can
 * finish moving the fragment.
 */
public interface g_2 {
    void b();
}
