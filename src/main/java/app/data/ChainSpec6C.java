package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec6C implements d_2 {
    public static final ChainSpec6C INSTANCE = new ChainSpec6C();

    static {
        i1_2 builder = c_2.a(StringTable.get(5603));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 3 is not passed; indices 1, 2, 4 and 5 take ids 5604 to 5607 in order.
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5604)),
                StringTable.get(5605)), StringTable.get(5606)), StringTable.get(5607)));
    }

    /**
     * A ctx that is not an e_2 throws ClassCastException first.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
