package descriptors;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One capture request: the outputs it draws into, its request settings (metadata) and flags.
 */
public final class CaptureSettings {
    public final List items;
    public final Map metadata;
    public final int flags;

    public CaptureSettings(List items, Map metadata, int flags) {
        this.items = items;
        this.metadata = metadata;
        this.flags = flags;
    }

    public final List getItems() {
        return Collections.unmodifiableList(this.items);
    }
}
