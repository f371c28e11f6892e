package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;

import android.content.Context;

import app.core2.InstallationIdStore;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

/**
 * Two interchangeable singletons. get() returns a long flag value boxed as Long, and create()
 * builds the installation id store from the container's Context.
 */
public final class ComponentFactory2 implements FlagSupplier, ComponentFactory {
    public static final ComponentFactory2 FIRST_INSTANCE = new ComponentFactory2();
    public static final ComponentFactory2 SECOND_INSTANCE = new ComponentFactory2();

    @Override
    public Object get() {
        List list = FeatureFlags.allFlags;
        l7.b.a();
        return ((Long) n7.s.c()).longValue();
    }

    @Override
    public Object create(ComponentContainer component) {
        return new InstallationIdStore((Context) component.get(Context.class));
    }
}
