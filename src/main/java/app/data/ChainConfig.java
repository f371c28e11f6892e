package app.data;

public final class ChainConfig {
}
