package surface;

import java.util.HashMap;

/**
 * A map of strings made by kind. Kind 1 is LocaleManager.hostCache, the file extensions whose MIME
 * type DownloadInfo takes from here rather than from the platform. The constructor puts no
 * entries, so it starts empty.
 */
public final class DeviceQuirksMap extends HashMap<String, String> {
    public DeviceQuirksMap(int kind) {
    }
}
