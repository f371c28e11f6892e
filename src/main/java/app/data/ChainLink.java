package app.data;

public final class ChainLink {
}
