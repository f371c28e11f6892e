package androidx.fragment.app;

/**
 * The fragment operation a view's exit animation belongs to (app.token.MultiTypeHolder type 11
 * keeps it with the animation).
 */
public final class i_2 {
}
