package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec4A implements d_2 {
    public static final ChainSpec4A INSTANCE = new ChainSpec4A();

    static {
        i1_2 builder = c_2.a(StringTable.get(8380));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Ids 8381 to 8383 go to indices 1 to 3 from the inside out; index 4 has none.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8381)),
                StringTable.get(8382)), StringTable.get(8383)));
    }

    /**
     * A ctx that is not an e_2 fails the cast first.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
