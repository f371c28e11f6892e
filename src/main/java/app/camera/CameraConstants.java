/*
 * Shared camera defaults: a 320x240 fallback preview size, an area comparator, and a
 * SessionProvider looked up from the service locator for each instance.
 */
package app.camera;

import android.util.Size;

import quirks.ServiceLocator;
import quirks.SessionProvider;

import sizes.AreaComparator;

public final class CameraConstants {
    public static final Size defaultPreviewSize = new Size(320, 240);
    public static final AreaComparator areaComparator = new AreaComparator(false);
    public final SessionProvider sessionProvider = (SessionProvider) ServiceLocator.get(SessionProvider.class);
}
