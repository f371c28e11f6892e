package androidx.fragment.app;

/** A fragment's enter, exit, pop enter and pop exit animations and its transition. */
public final class AnimationInfo {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int nextTransition;
}
