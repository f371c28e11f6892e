package app.data;

public final class PipelineStats {
}
