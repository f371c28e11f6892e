package app.data;

public final class ChainGroup {
}
