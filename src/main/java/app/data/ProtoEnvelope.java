package app.data;

public final class ProtoEnvelope {
}
