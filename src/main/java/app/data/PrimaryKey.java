package app.data;

public final class PrimaryKey {
}
