package app.data;

public final class RoutingInfo {
}
