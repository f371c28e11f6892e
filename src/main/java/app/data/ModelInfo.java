package app.data;

public final class ModelInfo {
}
