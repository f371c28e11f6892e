package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec4C implements d_2 {
    public static final ChainSpec4C INSTANCE = new ChainSpec4C();

    static {
        i1_2 builder = c_2.a(StringTable.get(5634));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 takes id 5635 and index 3 takes 5637; the outer index 4 has no string.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5635)),
                StringTable.get(5636)), StringTable.get(5637)));
    }

    /**
     * The cast rejects a ctx that is not an e_2 before the throw.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
