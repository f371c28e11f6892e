package app.data;

public final class ModelDescriptor {
}
