/*
 * Serves as both a FlagSupplier and a ComponentFactory. getValue reads FeatureFlags.allFlags and
 * calls l7.b.a() before reading n7.r, whose value must be a Long or the cast throws; create looks
 * up a c5.a_2 in the container and passes it, with 0, to a new c5.b_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

public final class LongFlagSupplier implements FlagSupplier, ComponentFactory {
    public final static LongFlagSupplier INSTANCE;
    public final static LongFlagSupplier ALT_INSTANCE;

    static {
        INSTANCE = new LongFlagSupplier();
        ALT_INSTANCE = new LongFlagSupplier();
    }

    @Override
    public Object getValue() {
        // reading the registry makes sure the flags are initialized
        List flagList = FeatureFlags.allFlags;
        l7.b.a();
        return ((Long) n7.r.c()).longValue();
    }

    @Override
    public Object create(ComponentContainer container) {
        c5.a_2 dependency = (c5.a_2)container.get(c5.a_2.class);
        return new c5.b_2(0, dependency);
    }
}
