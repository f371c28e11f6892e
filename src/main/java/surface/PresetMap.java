/*
 * HashMap of string-table entries that is filled only for variant 1 and left empty for any other
 * value. Many keys share a value: three map to entry 3451, two to 3455 and twelve to 3460. A
 * repeated key would keep the last value put.
 */
package surface;

import app.proxy.StringTable;

import java.util.HashMap;

public final class PresetMap extends HashMap {
    public PresetMap(int variant) {
        if (variant != 1) {
            return;
        }
        // Both keys and values are looked up from the string table at construction, so the map
        // holds at most twenty entries.
        put(StringTable.get(3446), StringTable.get(3447));
        put(StringTable.get(3448), StringTable.get(3449));
        put(StringTable.get(3450), StringTable.get(3451));
        put(StringTable.get(3452), StringTable.get(3451));
        put(StringTable.get(3453), StringTable.get(3451));
        put(StringTable.get(3454), StringTable.get(3455));
        put(StringTable.get(3456), StringTable.get(3455));
        put(StringTable.get(3457), StringTable.get(3458));
        put(StringTable.get(3459), StringTable.get(3460));
        put(StringTable.get(3461), StringTable.get(3460));
        put(StringTable.get(3462), StringTable.get(3460));
        put(StringTable.get(3463), StringTable.get(3460));
        put(StringTable.get(3464), StringTable.get(3460));
        put(StringTable.get(3465), StringTable.get(3460));
        put(StringTable.get(3466), StringTable.get(3460));
        put(StringTable.get(3467), StringTable.get(3460));
        put(StringTable.get(3468), StringTable.get(3460));
        put(StringTable.get(3469), StringTable.get(3460));
        put(StringTable.get(3470), StringTable.get(3460));
        put(StringTable.get(3471), StringTable.get(3460));
    }
}
