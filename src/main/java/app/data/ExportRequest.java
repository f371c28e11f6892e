package app.data;

public final class ExportRequest {
}
