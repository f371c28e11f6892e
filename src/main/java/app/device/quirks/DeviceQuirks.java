/*
 * Decides once, when the class loads, which device quirks apply and publishes them as one shared
 * dispatcher. The static block compares build properties against fixed table strings, ignoring
 * case. It adds one marker object per matching check to a list and wraps that list in an
 * ActionDispatcher. The list may end up empty.
 */
package app.device.quirks;

import android.os.Build;

import app.core2.ActionDispatcher;

import app.proxy.StringTable;

import java.util.ArrayList;

public abstract class DeviceQuirks {
    public static final ActionDispatcher quirks;

    static {
        ArrayList list = new ArrayList<>();
        int model_check;
        int api_check;
        // ApiLevelQuirk can only apply below API 33 (TIRAMISU); on newer releases the device
        // checks are skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String mfr = Build.MANUFACTURER;

            boolean device_match = StringTable.get(14449).equalsIgnoreCase(mfr);
            if (device_match) {
                String device = Build.DEVICE;
                device_match = StringTable.get(14450).equalsIgnoreCase(device);
                if (!device_match) {
                    device_match = StringTable.get(14451).equalsIgnoreCase(device);
                }
            }

            api_check = (device_match ? 1 : 0);
            // Any one of three manufacturer/device pairs enables the quirk, and the first
            // manufacturer accepts either of two device names.
            if ((device_match) || (StringTable.get(14452).equalsIgnoreCase(mfr) && StringTable.get(14453).equalsIgnoreCase(Build.DEVICE)) || (StringTable.get(14454).equalsIgnoreCase(mfr) && StringTable.get(14455).equalsIgnoreCase(Build.DEVICE))) {
                api_check = 1;
            }
        } else {
            api_check = 0;
        }
        if (api_check != 0) {
            list.add(new ApiLevelQuirk());
        }
        if (StringTable.get(14456).equalsIgnoreCase(Build.MANUFACTURER) && StringTable.get(14457).equalsIgnoreCase(Build.MODEL)) {
            model_check = 1;
        }
        else {
            model_check = 0;
        }
        if (model_check != 0) {
            list.add(new ModelQuirk());
        }
        quirks = new ActionDispatcher(list);
    }
}
