package app.data;

public final class EngineInfo {
}
