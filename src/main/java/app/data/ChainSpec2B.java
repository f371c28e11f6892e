package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec2B implements d_2 {
    public static final ChainSpec2B INSTANCE = new ChainSpec2B();

    static {
        i1_2 builder = c_2.a(StringTable.get(7389));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 gets id 7390 and is nested inside the index 2 call.
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7390)));
    }

    /**
     * A ctx other than e_2 fails the cast.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }


}
