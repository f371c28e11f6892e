package app.data;

public final class QueueInfo {
}
