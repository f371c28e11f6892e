package androidx.emoji2.text;

/** Told when emoji loading is done: onInitialized on success. */
public abstract class InitCallback {
    public void onInitialized() {
    }
}
