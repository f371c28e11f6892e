package app.data;

public final class ChainItem {
}
