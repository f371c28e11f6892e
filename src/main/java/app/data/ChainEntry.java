package app.data;

public final class ChainEntry {
}
