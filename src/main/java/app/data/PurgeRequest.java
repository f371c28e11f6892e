package app.data;

public final class PurgeRequest {
}
