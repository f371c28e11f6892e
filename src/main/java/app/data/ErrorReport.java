package app.data;

public final class ErrorReport {
}
