package app.data;

public final class TeardownInfo {
}
