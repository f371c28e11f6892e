package androidx.activity;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity's result registry: rcToKey maps request codes to keys, launchedKeys holds the keys
 * launched and not answered yet, keyToCallback each key's registered entry
 * (androidx.activity.result.CallbackAndContract), parsedPendingResults results already read for a
 * key with no callback, pendingResults answers (result code and intent) waiting for a callback.
 */
public class ActivityResultRegistry {
    public final HashMap rcToKey = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final HashMap keyToCallback = new HashMap();
    public final HashMap parsedPendingResults = new HashMap();
    public final HashMap pendingResults = new HashMap();

    /**
     * Takes the answer to requestCode. A code with no key gives false; otherwise the key is no
     * longer launched and its answer waits in pendingResults.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.put(key, new Pair<>(resultCode, data));
        return true;
    }
}
