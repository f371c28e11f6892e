package events;

/** The name of an event encoding; two with the same name are equal. */
public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EncodingName && name.equals(((EncodingName) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
