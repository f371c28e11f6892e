package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec3E implements d_2 {
    public static final ChainSpec3E INSTANCE = new ChainSpec3E();

    static {
        i1_2 builder = c_2.a(StringTable.get(8543));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 gets id 8544, index 2 gets 8545, and index 3 gets none.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8544)),
                StringTable.get(8545)));
    }

    /**
     * The cast throws ClassCastException for a ctx that is not an e_2.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
