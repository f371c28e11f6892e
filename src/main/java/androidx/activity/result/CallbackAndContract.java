package androidx.activity.result;

/** A registered result key's entry: the callback its result goes to (null until one is set). */
public final class CallbackAndContract {
    public ActivityResultCallback callback;
}
