package app.data;

public final class IndexRequest {
}
