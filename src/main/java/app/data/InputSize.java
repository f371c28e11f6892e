package app.data;

public final class InputSize {
}
