package n2;

import android.content.Context;

import l2.q_2;

/** A logging client of the given context with its options; ContextStore only holds it. */
public final class c_2 {
    public c_2(Context context, q_2 options) {
    }
}
