package app.data;

public final class NodeInfo {
}
