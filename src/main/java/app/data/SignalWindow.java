package app.data;

public final class SignalWindow {
}
