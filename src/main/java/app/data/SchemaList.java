package app.data;

public final class SchemaList {
}
