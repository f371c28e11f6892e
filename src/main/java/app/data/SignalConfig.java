package app.data;

public final class SignalConfig {
}
