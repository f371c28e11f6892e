package app.data;

public final class QualityInfo {
}
