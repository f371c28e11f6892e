package app.data;

public final class ChainOptions {
}
