/*
 * Supplies an int flag default: it checks that r7.b.a() yields a non-null t7, then narrows the
 * Long from t7.d.c() to int.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t7;
import com.google.android.gms.internal.measurement.u7;

import java.util.List;

public final class IntFlagDefault implements FlagSupplier {

    @Override
    public final Object defaultValue() {
        // Reading allFlags makes sure FeatureFlags is initialized.
        List list = FeatureFlags.allFlags;
        u7 instance = (u7) r7.b.a();
        t7 flags = (t7) instance;
        flags.getClass();
        // Narrowing keeps only the low 32 bits, so 4294967297L would become 1.
        return (int) ((Long) t7.d.c()).longValue();
    }

    public static final IntFlagDefault INSTANCE = new IntFlagDefault();
}
