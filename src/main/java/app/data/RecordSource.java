package app.data;

public final class RecordSource {
    public RecordB record;
}
