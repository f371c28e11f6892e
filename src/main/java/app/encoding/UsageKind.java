package app.encoding;

public final class UsageKind {
}
