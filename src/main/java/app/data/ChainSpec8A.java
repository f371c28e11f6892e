package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec8A implements d_2 {
    /**
     * INSTANCE is set before the static block runs, since static initializers run in textual
     * order.
     */
    public static final ChainSpec8A INSTANCE = new ChainSpec8A();

    static {
        i1_2 builder = c_2.a(StringTable.get(8660));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Seven nested calls give indices 1 to 7 ids 8661 to 8667; the outer index 8 adds none.
        b_2.u(8, encoding,
                b_2.s(7, encoding,
                b_2.s(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8661)),
                StringTable.get(8662)), StringTable.get(8663)), StringTable.get(8664)), StringTable.get(8665)), StringTable.get(8666)),
                StringTable.get(8667)));
    }

    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
