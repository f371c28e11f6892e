package descriptors;

/** What an AdapterProvider hands out. */
public interface ConfigAdapter {
}
