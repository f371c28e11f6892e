package app.data;

public final class RateInfo {
}
