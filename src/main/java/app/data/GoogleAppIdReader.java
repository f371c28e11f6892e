package app.data;

import android.content.Context;
import android.content.res.Resources;

import app.proxy.StringTable;
import com.google.android.gms.common.R;

/**
 * Reads the app's Google app id string resource, in the package that owns the shared common
 * resources, under the name and type api.internal.AppIdConfig looks it up by (9523, 9522); null
 * when there is none.
 */
public final class GoogleAppIdReader {
    public static String read(Context context) {
        Resources resources = context.getResources();
        String packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        int id = resources.getIdentifier(StringTable.get(9523), StringTable.get(9522), packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
