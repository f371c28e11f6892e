package app.data;

public final class FailureSummary {
}
