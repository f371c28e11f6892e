/*
 * Reads one setting for the owner's app and hands the value to a waiting thread through the shared
 * AtomicReference. Every branch locks the reference, gets the package name from the SettingsStore
 * after ensureBound(), stores the value, and calls notify() in a finally block so that a waiter is
 * woken even when the lookup throws. The ownerKey picks the type: 0 boolean, 1 string, 2 long, 3
 * double, and any other value an int through fetchValue().
 */
package app.measurement;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
Runnable that fetches a single flag value asynchronously and stores the result in an AtomicReference,
ensuring thread-safe synchronized access with notification.
*/
public final class FlagValueTask implements Runnable {
    /**
     * Also serves as the monitor for notify(), so a thread waiting for the value has to wait on
     * this same object.
     */
    public final AtomicReference result;
    public final AppMeasurementImpl owner;
    public final int ownerKey;

    public FlagValueTask(AppMeasurementImpl owner, AtomicReference result, int ownerKey) {
        this.ownerKey = ownerKey;
        this.owner = owner;
        this.result = result;
    }

    /**
     * Body of the default branch, which reads the int setting with the same lock-and-notify
     * pattern as the cases in run().
     */
    private final void fetchValue() {
        synchronized (this.result) {
            try {
                AtomicReference reference = this.result;
                AppSettings settings = this.owner.getSettings();
                SettingsStore store = this.owner.getSettingsStore();
                store.ensureBound();
                reference.set(settings.getIntFlag(store.packageName, FeatureFlags.intSetting));
            } finally {
                // notify() requires holding the reference's monitor, which is why it sits inside
                // the synchronized block.
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.ownerKey) {
            case 0: {
                synchronized (this.result) {
                    try {
                        AtomicReference reference = this.result;
                        AppSettings settings = this.owner.getSettings();
                        SettingsStore store = this.owner.getSettingsStore();
                        store.ensureBound();
                        String appId = store.packageName;
                        settings.getClass();
                        reference.set(settings.getFlag(appId, FeatureFlags.booleanSetting));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }

            case 1: {
                synchronized (this.result) {
                    try {
                        AtomicReference reference = this.result;
                        AppSettings settings = this.owner.getSettings();
                        SettingsStore store = this.owner.getSettingsStore();
                        store.ensureBound();
                        String appId = store.packageName;
                        settings.getClass();
                        FlagKey flag = FeatureFlags.stringSetting;
                        // With no package name, the override lookup is skipped and flag.get(null)
                        // supplies the value.
                        reference.set((String) flag.get(appId != null ? settings.valueSource.getValue(appId, flag.key) : null));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }

            case 2: {
                synchronized (this.result) {
                    try {
                        AtomicReference reference = this.result;
                        AppSettings settings = this.owner.getSettings();
                        SettingsStore store = this.owner.getSettingsStore();
                        store.ensureBound();
                        reference.set(settings.getLongFlag(store.packageName, FeatureFlags.longSetting));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }

            case 3: {
                synchronized (this.result) {
                    try {
                        AtomicReference reference = this.result;
                        AppSettings settings = this.owner.getSettings();
                        SettingsStore store = this.owner.getSettingsStore();
                        store.ensureBound();
                        String appId = store.packageName;
                        FlagKey flag = FeatureFlags.doubleSetting;
                        double doubleValue;
                        // Falls back to the flag's own value when no parsable override exists
                        parsed: {
                            // A null package name skips the override lookup and goes straight to
                            // the flag.get(null) default.
                            if (appId == null) {
                                settings.getClass();
                            } else {
                                String text = settings.valueSource.getValue(appId, flag.key);
                                // Empty text and unparsable text both fall through to
                                // get(null). For example, "abc" throws NumberFormatException,
                                // which is swallowed.
                                if (!TextUtils.isEmpty(text)) {
                                    try {
                                        // A parsed override still passes through flag.get, and the
                                        // labelled break skips the default assignment; for the
                                        // text "2.5" the result is flag.get(2.5).
                                        doubleValue = (Double) flag.get(Double.parseDouble(text));
                                        break parsed;
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            }
                            doubleValue = (Double) flag.get(null);
                        }
                        reference.set(doubleValue);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }

            default:
                fetchValue();
                return;
        }
    }
}
