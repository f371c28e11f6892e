/*
 * Holds a token with an app id and a creation time, and converts it to and from a three-field JSON
 * string. fromJson also accepts a plain string without the JSON prefix as a bare token with a null
 * app id and time 0; JSON errors are logged as warnings and give null.
 */
package app.token;

import android.text.TextUtils;
import android.util.Log;

import app.proxy.StringTable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecord {
    public static final long MAX_AGE;

    static {
        // Seven days, 604,800,000 ms.
        MAX_AGE = TimeUnit.DAYS.toMillis(7L);
    }

    public final String token;
    public final String appId;
    public final long createdAt;

    public TokenRecord(String s, String s2, long v) {
        this.token = s;
        this.appId = s2;
        this.createdAt = v;
    }

    public static String toJson(String s, String s2, long v) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringTable.get(21007), s);
            obj.put(StringTable.get(21008), s2);
            obj.put(StringTable.get(21009), v);
            return obj.toString();
        }
        catch(JSONException e) {
            String str = StringTable.get(21010);
            String s3 = String.valueOf(e);
            Log.w(StringTable.get(21011), new StringBuilder(String.valueOf(str).length() + 24 + s3.length()).append(str).append(s3).toString());
            return null;
        }
    }

    public static TokenRecord fromJson(String s) {
        if(TextUtils.isEmpty(s)) {
            return null;
        }

        // Input not starting with the expected prefix is taken as a bare token rather than parsed.
        if(!s.startsWith(StringTable.get(21012))) {
            return new TokenRecord(s, null, 0);
        }

        try {
            JSONObject obj = new JSONObject(s);
            // getString and getLong throw JSONException on a missing key, so a partial object
            // yields null.
            return new TokenRecord(obj.getString(StringTable.get(21013)), obj.getString(StringTable.get(21014)), obj.getLong(StringTable.get(21015)));
        }
        catch(JSONException e) {
            String s2 = StringTable.get(21016);
            String s3 = String.valueOf(e);
            Log.w(StringTable.get(21017), new StringBuilder(String.valueOf(s2).length() + 23 + s3.length()).append(s2).append(s3).toString());
        }

        return null;
    }
}
