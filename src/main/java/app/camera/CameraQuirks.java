/*
 * Records two capability flags chosen by mode. Mode 1 reads only the legacy flash plugin and
 * leaves flash support false; any other mode checks auto-exposure through the dispatcher and the
 * torch quirk through the service locator.
 */
package app.camera;

import app.core2.ActionDispatcher;

import quirks.AutoExposurePlugin;
import quirks.LegacyFlashPlugin;
import quirks.ServiceLocator;
import quirks.TorchQuirkPlugin;

public final class CameraQuirks {
    public final boolean supportsAutoExposure;
    public boolean supportsFlash;

    public CameraQuirks(ActionDispatcher actionDispatcher, int mode) {
        if (mode != 1) {
            this.supportsAutoExposure = actionDispatcher.hasPlugin(AutoExposurePlugin.class);
            this.supportsFlash = ServiceLocator.get(TorchQuirkPlugin.class) != null;
            return;
        }
        this.supportsAutoExposure = actionDispatcher.findPlugin(LegacyFlashPlugin.class) != null;
        this.supportsFlash = false;
    }
}
