package app.data;

public final class ChainResult {
}
