package app.data;

public final class SignalReport {
}
