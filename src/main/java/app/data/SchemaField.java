package app.data;

public final class SchemaField {
}
