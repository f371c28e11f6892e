package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec3D implements d_2 {
    public static final ChainSpec3D INSTANCE = new ChainSpec3D();

    static {
        i1_2 builder = c_2.a(StringTable.get(7310));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Ids follow the builder's 7310: index 1 gets 7311 and index 2 gets 7312.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7311)),
                StringTable.get(7312)));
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
