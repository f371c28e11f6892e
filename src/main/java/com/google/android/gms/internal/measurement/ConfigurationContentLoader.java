package com.google.android.gms.internal.measurement;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the key/value rows (first column key, second value) a content provider serves at a uri:
 * the flag values MeasurementUtils.readPrefixedIds looks through. getLoader gives null when no
 * provider answers the uri.
 */
public final class ConfigurationContentLoader {
    private final ContentResolver resolver;
    private final Uri uri;

    private ConfigurationContentLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public static ConfigurationContentLoader getLoader(ContentResolver resolver, Uri uri) {
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        if (client == null) {
            return null;
        }
        client.close();
        return new ConfigurationContentLoader(resolver, uri);
    }

    public Map getFlags() {
        Map map = new HashMap();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return map;
    }
}
