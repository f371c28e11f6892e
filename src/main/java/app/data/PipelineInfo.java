package app.data;

public final class PipelineInfo {
}
