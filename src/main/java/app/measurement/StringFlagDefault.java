/*
 * Supplies a String flag default from n7.c.c() after checking that l7.b.a() yields a non-null n7;
 * any non-String value fails the cast with ClassCastException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;

import java.util.List;

public final class StringFlagDefault implements FlagSupplier {

    @Override
    public final Object defaultValue() {
        // Reading allFlags makes sure FeatureFlags is initialized.
        List list = FeatureFlags.allFlags;
        o7 instance = (o7) l7.b.a();
        n7 flags = (n7) instance;
        flags.getClass();
        return (String) n7.c.c();
    }

    public static final StringFlagDefault INSTANCE = new StringFlagDefault();
}
