package app.data;

import android.content.Context;
import android.content.res.Resources;

import app.proxy.StringTable;
import com.google.android.gms.common.R;

/**
 * Reads the string of the resource named by table entries 9523 (name) and 9522 (type), as
 * api.internal.AppIdConfig looks it up, in the package that owns the shared common resources;
 * null when there is none.
 */
public final class GoogleAppIdReader {
    public static String read(Context context) {
        Resources resources = context.getResources();
        String packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        int id = resources.getIdentifier(StringTable.get(9523), StringTable.get(9522), packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
