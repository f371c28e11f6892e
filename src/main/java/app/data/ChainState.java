package app.data;

public final class ChainState {
}
