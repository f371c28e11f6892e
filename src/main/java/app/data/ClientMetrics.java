package app.data;

public final class ClientMetrics {
}
