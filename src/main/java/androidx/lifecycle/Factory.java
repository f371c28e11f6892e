package androidx.lifecycle;

/** ViewModelProvider.Factory: makes the view model of the given class. */
public interface Factory {
    ViewModel create(Class cls);
}
