package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec3A implements d_2 {
    public static final ChainSpec3A INSTANCE = new ChainSpec3A();

    static {
        i1_2 builder = c_2.a(StringTable.get(5585));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Index 1 gets id 5586, index 2 gets 5587; the outer index 3 takes no string.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5586)),
                StringTable.get(5587)));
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
