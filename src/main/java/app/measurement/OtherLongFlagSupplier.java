/*
 * Serves as both a FlagSupplier and a ComponentFactory, with two separate shared instances.
 * getValue reads FeatureFlags.allFlags and calls l7.b.a() before reading n7.n, which must hold a
 * Long or the cast throws; create looks up a c5.g_2 in the container and wraps it in a new a5.a_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

public final class OtherLongFlagSupplier implements FlagSupplier, ComponentFactory {
    public final static OtherLongFlagSupplier INSTANCE;
    public final static OtherLongFlagSupplier ALT_INSTANCE;

    static {
        INSTANCE = new OtherLongFlagSupplier();
        ALT_INSTANCE = new OtherLongFlagSupplier();
    }

    @Override
    public Object getValue() {
        // reading the registry makes sure the flags are initialized
        List flags = FeatureFlags.allFlags;
        l7.b.a();
        return ((Long) n7.n.c()).longValue();
    }

    @Override
    public Object create(ComponentContainer container) {
        c5.g_2 dependency = (c5.g_2)container.get(c5.g_2.class);
        return new a5.a_2(dependency);
    }

}
