package app.data;

public final class SchemaRecord {
}
