package app.data;

public final class ClientRecord {
}
