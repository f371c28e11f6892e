package app.data;

public final class InputFormat {
}
