package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec3B implements d_2 {
    public static final ChainSpec3B INSTANCE = new ChainSpec3B();

    static {
        i1_2 builder = c_2.a(StringTable.get(5857));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Innermost index 1 uses id 5858, index 2 uses 5859, and index 3 uses none.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5858)),
                StringTable.get(5859)));
    }

    /**
     * The cast fails for any ctx that is not an e_2.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
