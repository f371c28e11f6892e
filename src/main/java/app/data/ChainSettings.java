package app.data;

public final class ChainSettings {
}
