/*
 * Checks capture requests for flash-related settings, gated by a supportsFlash flag that each
 * constructor fills from a different plugin lookup, and copies capture settings with flash forced
 * off. Both checks return false when the flag or the caller's boolean is false, or when the list
 * is empty.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import app.core2.ActionDispatcher;

import com.google.android.gms.internal.measurement.b2_2;

import descriptors.CaptureSettings;
import descriptors.CaptureSettingsBuilder;
import descriptors.Releasable;

import java.util.ArrayList;
import java.util.Iterator;

import options.KeyValueBuilder;

import quirks.AutoFlashModule;
import quirks.FlashModule;
import quirks.ServiceLocator;
import quirks.TorchModule;

import workarounds.FlashQuirk;
import workarounds.QuirkSet;

public final class CaptureRequestHelper {
    public final boolean supportsFlash;

    /**
     * supportsFlash is fixed at false, so both request checks always return false for this
     * instance.
     */
    public CaptureRequestHelper() {
        Object shared = b2_2.g;
        this.supportsFlash = false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Copies flags, items and metadata into a new builder, then adds a FLASH_MODE of 0 after the
     * copied metadata; the input settings are not modified here.
     */
    public static CaptureSettings withFlashOff(CaptureSettings captureSettings) {
        CaptureSettingsBuilder captureSettingsBuilder = new CaptureSettingsBuilder();
        captureSettingsBuilder.flags = captureSettings.flags;
        Iterator it = captureSettings.getItems().iterator();
        while (it.hasNext()) {
            captureSettingsBuilder.items.add((Releasable) it.next());
        }
        captureSettingsBuilder.addSettings(captureSettings.metadata);
        KeyValueBuilder keyValueBuilder = new KeyValueBuilder(0);
        keyValueBuilder.put(CaptureRequest.FLASH_MODE, 0);
        captureSettingsBuilder.addSettings(keyValueBuilder.build());
        return captureSettingsBuilder.build();
    }

    public final boolean containsAutoFlashRequest(ArrayList arrayList, boolean z) {
        if (this.supportsFlash && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // CONTROL_AE_MODE is unboxed directly, so every request must carry it. Modes 2 and
                // 3 count as a match, and the scan stops at the first one.
                int aeMode = ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (aeMode == 2 || aeMode == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsTorchRequest(ArrayList arrayList, boolean z) {
        if (this.supportsFlash && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CaptureRequest captureRequest = (CaptureRequest) it.next();
                // A missing FLASH_MODE is skipped rather than unboxed; only a value of 2 counts.
                Integer flashMode = captureRequest.get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kind 1 looks up TorchModule, kind 3 the FlashQuirk in QuirkSet, and every other kind
     * FlashModule.
     */
    public CaptureRequestHelper(int kind) {
        if (kind == 1) {
            this.supportsFlash = ServiceLocator.get(TorchModule.class) != null;
        } else if (kind == 3) {
            this.supportsFlash = QuirkSet.instance.findPlugin(FlashQuirk.class) != null;
        } else {
            this.supportsFlash = ServiceLocator.get(FlashModule.class) != null;
        }
    }

    public CaptureRequestHelper(ActionDispatcher actionDispatcher) {
        this.supportsFlash = actionDispatcher.hasPlugin(AutoFlashModule.class);
    }

    public CaptureRequestHelper(Object obj) {
        this.supportsFlash = false;
    }
}
