package app.data;

public final class NetworkStats {
}
