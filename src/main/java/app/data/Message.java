package app.data;

public final class Message {
}
