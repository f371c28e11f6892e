package app.data;

public final class MetaInfo {
}
