package app.encoding;

public final class UsageMode {
}
