package androidx.emoji2.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.measurement.PreferenceStore;

import dom.XmlNode;

import java.util.ArrayList;
import java.util.List;

import messages.KeyDerivationParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parse.ParseContext;

/**
 * One value kept in the measurement preferences (PreferenceStore): p_2(store, key) a string read
 * with get/getValue and written with setValue; p_2(store) the default event parameters, a Bundle
 * read with c() and written with h(bundle), kept as a JSON array of name, value and type under
 * this class's name.
 *
 * A second role: the list source of a MediaSource reply (state 2),
 * p_2(context, listNode, parseContext, structured), whose b holds the ListConfig entries (each
 * built with this object as its text processor), withCache the cache flag, firstKey and secondKey
 * the key derivation parameters of a RefreshTask, and text the keyword LoginFlow sends on. Reads
 * no element of listNode: b stays empty and the other fields unset.
 */
public final class p_2 {
    private final PreferenceStore store;
    private final String key;
    private boolean loaded;
    private String value;
    private Bundle bundle;
    public final List b = new ArrayList();
    public boolean withCache;
    public KeyDerivationParams firstKey;
    public KeyDerivationParams secondKey;
    public String text;

    public p_2(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public p_2(Context context, XmlNode listNode, ParseContext parseContext, boolean structured) {
        this.store = null;
        this.key = null;
    }

    public p_2(PreferenceStore store) {
        this(store, p_2.class.getName());
    }

    public final String getValue() {
        if (!loaded) {
            loaded = true;
            value = store.getPreferences().getString(key, null);
        }
        return value;
    }

    public final String get() {
        return getValue();
    }

    public final void setValue(String newValue) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putString(key, newValue);
        editor.apply();
        value = newValue;
        loaded = true;
    }

    public final void set(String newValue) {
        setValue(newValue);
    }

    /** The stored bundle (empty when none); values are strings, longs or doubles. */
    public final Bundle c() {
        if (bundle == null) {
            bundle = new Bundle();
            String json = store.getPreferences().getString(key, null);
            if (json != null) {
                try {
                    JSONArray entries = new JSONArray(json);
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString("n");
                        String type = entry.getString("t");
                        if ("l".equals(type)) {
                            bundle.putLong(name, entry.getLong("v"));
                        } else if ("d".equals(type)) {
                            bundle.putDouble(name, entry.getDouble("v"));
                        } else {
                            bundle.putString(name, entry.getString("v"));
                        }
                    }
                } catch (JSONException e) {
                    bundle = new Bundle();
                }
            }
        }
        return new Bundle(bundle);
    }

    /** Stores bundle (null stores an empty one). */
    public final void h(Bundle newBundle) {
        bundle = newBundle == null ? new Bundle() : new Bundle(newBundle);
        JSONArray entries = new JSONArray();
        try {
            for (String name : bundle.keySet()) {
                Object item = bundle.get(name);
                if (item == null) {
                    continue;
                }
                JSONObject entry = new JSONObject();
                entry.put("n", name);
                entry.put("v", String.valueOf(item));
                entry.put("t", item instanceof Long ? "l" : item instanceof Double ? "d" : "s");
                entries.put(entry);
            }
        } catch (JSONException e) {
            entries = new JSONArray();
        }
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putString(key, entries.toString());
        editor.apply();
    }
}
