package app.data;

public final class ChainMetrics {
}
