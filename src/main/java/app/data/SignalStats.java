package app.data;

public final class SignalStats {
}
