package app.data;

public final class ReportWrapper {
}
