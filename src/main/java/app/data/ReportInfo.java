package app.data;

public final class ReportInfo {
}
