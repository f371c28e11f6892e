package app.data;

public final class ChainParams {
}
