package app.data;

public final class NetworkInfo {
}
