/*
 * Supplies a long flag from another static holder: get() resolves it through a lookup and returns
 * its Long value unboxed, then boxed as Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.aa;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.y9;

import java.util.List;

public final class SessionLongFlag implements FlagSupplier {
  public static final SessionLongFlag INSTANCE = new SessionLongFlag();
  @Override
  public final Object get() {
    List allFlags = FeatureFlags.allFlags;
    ((aa) ((x9) y9.b.a())).getClass();
    return ((Long) aa.d.c()).longValue();
  }
}
