package androidx.lifecycle;

/** Makes the view model of the given class. */
public interface m0_2 {
    k0_2 d(Class cls);
}
