package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec7A implements d_2 {
    public static final ChainSpec7A INSTANCE = new ChainSpec7A();

    static {
        i1_2 builder = c_2.a(StringTable.get(7195));
        EncodingMode encoding = EncodingMode.DEFAULT;
        // Indices 1 to 6 take ids 7196 to 7201 from the inside out; index 7 takes none.
        b_2.u(7, encoding,
                b_2.s(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7196)),
                StringTable.get(7197)), StringTable.get(7198)), StringTable.get(7199)), StringTable.get(7200)), StringTable.get(7201)));
    }

    /**
     * Any ctx that is not an e_2 throws ClassCastException before the throw line.
     */
    @Override
    public final void a(Object obj, Object ctx) {
        b_2.z(obj);
        e_2 context = (e_2) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
