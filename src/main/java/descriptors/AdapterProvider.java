package descriptors;

/** Gives its ConfigAdapter. */
public interface AdapterProvider {
    ConfigAdapter getAdapter();
}
