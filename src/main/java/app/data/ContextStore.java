/*
 * Holds two untyped fields set by the constructor: nextId starts as an AtomicLong of -1, and store
 * is an n2.c_2 built from the context and an l2.q_2 named by a StringTable entry.
 */
package app.data;

import android.content.Context;
import app.proxy.StringTable;

import java.util.concurrent.atomic.AtomicLong;

public final class ContextStore {

    public Object store;
    public Object nextId;

    public ContextStore(Context context) {
        nextId = new AtomicLong(-1L);
        l2.q_2 options = new l2.q_2(StringTable.get(6988));
        store = new n2.c_2(context, options);
    }
}
