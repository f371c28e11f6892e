/*
 * Records which of the preview, zoom and flash plugins are present, preview from the second
 * dispatcher and the other two from the first, and releases a list of items only when at least one
 * is present.
 */
package app.camera;

import app.core2.ActionDispatcher;
import app.data.Logger;
import app.proxy.StringTable;

import descriptors.Releasable;

import java.util.Iterator;
import java.util.List;

import quirks.FlashPlugin;
import quirks.PreviewPlugin;
import quirks.ZoomPlugin;

public final class CaptureCallbacks {
    public final boolean hasFlashSupport;
    public final boolean hasPreviewSupport;
    public final boolean hasZoomSupport;

    public CaptureCallbacks(ActionDispatcher actionDispatcher, ActionDispatcher actionDispatcher2) {
        this.hasPreviewSupport = actionDispatcher2.hasPlugin(PreviewPlugin.class);
        this.hasZoomSupport = actionDispatcher.hasPlugin(ZoomPlugin.class);
        this.hasFlashSupport = actionDispatcher.hasPlugin(FlashPlugin.class);
    }

    /**
     * A null list is ignored; a log line is written after every item has been released. With no
     * flag set nothing is released.
     */
    public final void releaseAll(List list) {
        if (this.hasPreviewSupport || this.hasZoomSupport || this.hasFlashSupport) {
            if (list == null) {
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Releasable) it.next()).release();
            }
            Logger.log(StringTable.get(4214), StringTable.get(4215));
        }
    }
}
