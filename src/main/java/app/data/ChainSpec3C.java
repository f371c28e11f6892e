package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec3C implements d_2 {
    public static final ChainSpec3C INSTANCE = new ChainSpec3C();

    static {
        i1_2 builder = c_2.a(StringTable.get(7141));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 pairs with id 7142 and index 2 with 7143; index 3 takes the nested result.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7142)),
                StringTable.get(7143)));
    }

    /**
     * ClassCastException comes before the throw if dataEncodingContext is not an e_2.
     */
    @Override
    public final void a(Object data, Object dataEncodingContext) {
        b_2.z(data);
        e_2 context = (e_2) dataEncodingContext;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
