package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec5A implements d_2 {
    public static final ChainSpec5A INSTANCE = new ChainSpec5A();

    static {
        i1_2 builder = c_2.a(StringTable.get(7455));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Indices start at 3, not 1: index 3 takes id 7456 and index 4 takes 7457.
        b_2.u(5, encoding,
                b_2.s(4, encoding, b_2.s(3, encoding, builder, StringTable.get(7456)),
                StringTable.get(7457)));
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
