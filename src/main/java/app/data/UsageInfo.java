package app.data;

public final class UsageInfo {
}
