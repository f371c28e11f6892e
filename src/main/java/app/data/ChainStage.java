package app.data;

public final class ChainStage {
}
