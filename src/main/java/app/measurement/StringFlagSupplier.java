/*
 * Exposes one String value through FlagSupplier: get() reads it from a static field of an imported
 * measurement class and returns it via the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.aa;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.y9;

import java.util.List;

public final class StringFlagSupplier implements FlagSupplier {
  public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

  @Override
  public final Object get() {
    List flags = FeatureFlags.allFlags;
    ((aa) (x9) y9.b.a()).getClass();
    return (String) aa.e.c();
  }
}
