package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ChainSpec1A implements d_2 {
    public static final ChainSpec1A INSTANCE = new ChainSpec1A();

    static {
        i1_2 builder = c_2.a(StringTable.get(8419));
        // The only index, 1, takes the builder directly with no extra string.
        b_2.u(1, EncodingMode.DEFAULT, builder);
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
