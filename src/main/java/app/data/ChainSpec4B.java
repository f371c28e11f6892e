package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec4B implements d_2 {
    public static final ChainSpec4B INSTANCE = new ChainSpec4B();

    static {
        i1_2 builder = c_2.a(StringTable.get(8625));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Indices 1 to 3 take ids 8626 to 8628 in order; index 4 takes no string.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8626)),
                StringTable.get(8627)), StringTable.get(8628)));
    }

    /**
     * A ctx that is not an e_2 throws ClassCastException before the throw.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
