package config;

/**
 * One detected item: kind 0 carries an app.data.DetectionResult, any other kind an
 * app.data.ScanResult.
 */
public final class ItemData {
    public final int kind;
    public final Object payload;

    public ItemData(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
