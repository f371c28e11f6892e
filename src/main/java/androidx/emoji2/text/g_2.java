package androidx.emoji2.text;

/** Told when emoji loading is done (InitCallback): a on success. */
public abstract class g_2 {
    public void a() {
    }
}
