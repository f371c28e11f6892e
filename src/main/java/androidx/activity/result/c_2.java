package androidx.activity.result;

/** A registered result key's entry: a, the callback its result goes to (null until one is set). */
public final class c_2 {
    public final b_2 a;

    public c_2(b_2 a) {
        this.a = a;
    }
}
