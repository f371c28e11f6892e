package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec2C implements d_2 {
    public static final ChainSpec2C INSTANCE = new ChainSpec2C();

    static {
        i1_2 builder = c_2.a(StringTable.get(8587));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 takes id 8588; index 2 takes that call's result and no string.
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8588)));
    }

    /**
     * A ctx that is not an e_2 fails the cast.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
