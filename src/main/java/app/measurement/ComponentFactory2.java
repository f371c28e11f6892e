package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

/**
 * Two interchangeable singletons. get() returns a long flag value boxed as Long, and create()
 * delegates to the installations registrar.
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
        return FirebaseInstallationsRegistrar._lambda$getComponents$0(component);
    }
}
