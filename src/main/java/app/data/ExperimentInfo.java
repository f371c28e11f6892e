package app.data;

public final class ExperimentInfo {
}
