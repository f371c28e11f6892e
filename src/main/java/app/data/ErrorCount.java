package app.data;

public final class ErrorCount {
}
