package app.data;

public final class ThroughputInfo {
}
