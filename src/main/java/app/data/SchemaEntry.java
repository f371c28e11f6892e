package app.data;

public final class SchemaEntry {
}
