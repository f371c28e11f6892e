package app.data;

public final class RecordC {
    public RecordA record;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
