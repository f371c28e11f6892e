package app.data;

public final class SchemaHeader {
}
