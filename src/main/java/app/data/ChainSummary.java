package app.data;

public final class ChainSummary {
}
