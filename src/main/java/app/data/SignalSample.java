package app.data;

public final class SignalSample {
}
