package app.data;

public final class TextureInfo {
}
