/*
 * Reads an application id and a mode flag from the app's resources and manifest metadata, and
 * records a Status telling whether an id was found. The constructor looks up resources in the
 * package that owns a common Play services string. It first reads an integer resource whose value
 * 0 turns on fallback mode. If ManifestMetadata gives no id, it then reads a string resource.
 * requireInstance hands out the shared instance under LOCK and throws when none has been assigned.
 */
package api.internal;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.proxy.StringTable;
import com.google.android.gms.common.R;
import com.google.android.gms.common.api.Status;
import core.ManifestMetadata;

public final class AppIdConfig {
    public static final Object LOCK = new Object();
    public static AppIdConfig instance;

    public final boolean isFallbackMode;
    public final String applicationId;
    public final Status configStatus;

    public AppIdConfig(Context context) {

        Resources resources = context.getResources();
        int commonFailureResId = R.string.common_google_play_services_unknown_issue;
        // The package owning this known library string is the lookup package for both resource
        // searches below.
        String packageName = resources.getResourcePackageName(commonFailureResId);

        String resourceName = StringTable.get(9520);
        String resourceType = StringTable.get(9521);
        int integerId = resources.getIdentifier(resourceName, resourceType, packageName);

        int gmsIntegerId = 0;
        int gmsIntegerValue = 0;
        // A missing resource (identifier 0) leaves fallback mode off; only a resource that is
        // present and holds 0 turns it on.
        if (integerId != 0 && resources.getInteger(integerId) == 0) {
            gmsIntegerValue = 1;
        }
        this.isFallbackMode = gmsIntegerValue != 0;

        ManifestMetadata.load(context);
        String applicationId = ManifestMetadata.applicationId;
        if (applicationId == null) {
            Resources resources2 = context.getResources();
            String packageName2 = resources2.getResourcePackageName(commonFailureResId);
            String resourceType2 = StringTable.get(9522);
            String resourceName2 = StringTable.get(9523);
            gmsIntegerId = resources2.getIdentifier(resourceName2, resourceType2, packageName2);
            if (gmsIntegerId == 0) {
                applicationId = null;
            } else {
                applicationId = resources2.getString(gmsIntegerId);
            }
        }
        // Covers both a null id and an empty string; either way the status gets code 10 and
        // applicationId stays null.
        if (TextUtils.isEmpty(applicationId)) {
            String internalN = StringTable.get(9524);
            this.configStatus = new Status(10, internalN);
            this.applicationId = null;
            return;
        }
        this.applicationId = applicationId;
        this.configStatus = Status.f;
    }

    public static AppIdConfig requireInstance(String dataUsed) {
        String failureMessage = StringTable.get(9525);

        synchronized (LOCK) {
            AppIdConfig config = AppIdConfig.instance;
            // With no instance, throws IllegalStateException whose message places dataUsed between
            // two table strings.
            if (config == null) {
                String tail = StringTable.get(9526);
                StringBuilder errorMessage = new StringBuilder(failureMessage);
                errorMessage.append(dataUsed);
                errorMessage.append(tail);

                throw new IllegalStateException(errorMessage.toString());
            }
            return config;
        }
    }
}
