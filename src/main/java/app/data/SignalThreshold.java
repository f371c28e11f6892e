package app.data;

public final class SignalThreshold {
}
