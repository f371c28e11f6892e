package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec6B implements d_2 {
    public static final ChainSpec6B INSTANCE = new ChainSpec6B();

    static {
        i1_2 builder = c_2.a(StringTable.get(5541));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Inside out, index 1 takes id 5542 through index 5 with 5546; index 6 adds no string.
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5542)),
                StringTable.get(5543)), StringTable.get(5544)), StringTable.get(5545)), StringTable.get(5546)));
    }

    /**
     * A ctx of any type other than e_2 fails on the cast first.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
