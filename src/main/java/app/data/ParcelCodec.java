package app.data;

public final class ParcelCodec {
    public static int value;
}
