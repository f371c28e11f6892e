package data;

/**
 * Play services' Api: the name of one API and the builder (an app.data.ClientFactory) of its
 * clients.
 */
public final class DataFormat {

    public final String name;
    public final Object data;

    public DataFormat(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
