package app.data;

public final class Attribute {
}
