package androidx.activity.result;

/** A registered result key's entry: a, the callback its result goes to (null until one is set). */
public final class c_2 {
    public b_2 a;
}
