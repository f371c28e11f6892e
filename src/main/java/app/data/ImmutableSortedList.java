package app.data;

public final class ImmutableSortedList {
}
