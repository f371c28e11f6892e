package app.data;

public final class ReferenceInfo {
}
