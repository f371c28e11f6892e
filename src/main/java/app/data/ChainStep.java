package app.data;

public final class ChainStep {
}
