package app.data;

public final class CleanupRequest {
}
