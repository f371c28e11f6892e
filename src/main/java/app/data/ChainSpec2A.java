package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec2A implements d_2 {
    public static final ChainSpec2A INSTANCE = new ChainSpec2A();

    static {
        i1_2 builder = c_2.a(StringTable.get(7398));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 takes id 7399, the next after the builder's 7398; index 2 takes no string.
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7399)));
    }

    /**
     * A ctx that is not an e_2 fails on the cast.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
