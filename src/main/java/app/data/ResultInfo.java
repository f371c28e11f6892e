package app.data;

public final class ResultInfo {
}
