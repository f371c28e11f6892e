package data;

/**
 * Play services' Api: the name of one API and the builder (an app.data.ClientFactory) of its
 * clients.
 */
public final class DataFormat {

    public String name;
    public Object data;
}
