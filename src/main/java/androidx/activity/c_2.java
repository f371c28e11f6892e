package androidx.activity;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity's result registry: b maps request codes to keys, e holds the keys launched and not
 * answered yet, f each key's registered entry (androidx.activity.result.c_2), g results already
 * read for a key with no callback, h answers (result code and intent) waiting for a callback.
 */
public class c_2 {
    public final HashMap b = new HashMap();
    public final ArrayList e = new ArrayList();
    public final HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final HashMap h = new HashMap();

    /**
     * Takes the answer to requestCode. A code with no key gives false; otherwise the key is no
     * longer launched and its answer waits in h.
     */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) b.get(requestCode);
        if (key == null) {
            return false;
        }
        e.remove(key);
        g.remove(key);
        h.put(key, new Pair<>(resultCode, data));
        return true;
    }
}
