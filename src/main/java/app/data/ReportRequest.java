package app.data;

public final class ReportRequest {
}
