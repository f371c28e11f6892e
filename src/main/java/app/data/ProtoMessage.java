package app.data;

public final class ProtoMessage {
}
