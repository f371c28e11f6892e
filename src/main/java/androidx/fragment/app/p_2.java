package androidx.fragment.app;

/**
 * A fragment's animation info: d/e the enter/exit animations, f/g the pop enter/exit animations,
 * h the transition.
 */
public final class p_2 {
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
}
