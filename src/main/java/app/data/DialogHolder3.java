package app.data;

public final class DialogHolder3 {
}
