package app.data;

public final class SchemaVersion {
}
