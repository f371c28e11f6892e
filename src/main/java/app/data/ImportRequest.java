package app.data;

public final class ImportRequest {
}
