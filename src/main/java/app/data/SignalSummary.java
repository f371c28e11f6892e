package app.data;

public final class SignalSummary {
}
