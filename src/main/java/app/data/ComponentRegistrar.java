/*
 * One class fills three roles through three singleton instances: a transformer that passes byte
 * arrays through unchanged, a flag supplier that reads an integer from a measurement flag, and a
 * component factory that builds a ConfigComponent. Every instance carries all three methods, and
 * the constant names only mark which role a caller uses.
 */
package app.data;

import java.util.List;

import app.measurement.FeatureFlags;
import app.measurement.FlagSupplier;
import components.ComponentContainer;
import components.ComponentFactory;
import config.ConfigComponent;
import config.ConfigSource;
import app.core2.ConfigHolder;
import app.core2.ServiceLocator;
import transport.Transformer;

public final class ComponentRegistrar implements Transformer, FlagSupplier, ComponentFactory {
    public static final ComponentRegistrar BYTES_TRANSFORMER = new ComponentRegistrar();
    public static final ComponentRegistrar FLAG_PROVIDER = new ComponentRegistrar();
    public static final ComponentRegistrar COMPONENT_FACTORY = new ComponentRegistrar();

    @Override
    public Object get() {
        List list = FeatureFlags.allFlags;
        ((com.google.android.gms.internal.measurement.n7) (com.google.android.gms.internal.measurement.o7) com.google.android.gms.internal.measurement.l7.b.a())
                .getClass();
        // The stored Long is narrowed with a plain cast, so a value outside the int range wraps
        // instead of failing.
        return (int) ((Long) com.google.android.gms.internal.measurement.n7.z.c()).longValue();
    }

    @Override
    public Object apply(Object obj) {
        // Only a cast: null passes through, and any non-byte[] argument fails with
        // ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Each dependency is looked up in the container by class key, in the order the
        // ConfigComponent constructor takes them.
        return new ConfigComponent((ConfigSource) componentContainer.get(ConfigSource.class), (ConfigHolder) componentContainer.get(ConfigHolder.class), (ServiceLocator) componentContainer.get(ServiceLocator.class));
    }
}
