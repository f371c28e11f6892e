/*
 * Three named singletons share one stateless class, so any of them can fill all three roles. get()
 * calls l7.b.a() and returns n7.F.c() cast to String. apply() encodes a String into bytes with the
 * platform default charset and throws ClassCastException for any other type. create() passes the
 * container to the Registrar's component lambda.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.firebase.iid.Registrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

import transport.Transformer;

public final class ComponentFactory1 implements FlagSupplier, ComponentFactory, Transformer {
    public static final ComponentFactory1 STRING_SUPPLIER = new ComponentFactory1();
    public static final ComponentFactory1 BYTES_CONVERTER = new ComponentFactory1();
    public static final ComponentFactory1 COMPONENT_FACTORY = new ComponentFactory1();

    @Override
    public Object get() {
        List list = FeatureFlags.allFlags;
        l7.b.a();
        return (String) n7.F.c();
    }

    @Override
    public Object apply(Object obj) {
        return ((String) obj).getBytes();
    }

    @Override
    public Object create(ComponentContainer component) {
        return Registrar._lambda$getComponents$1$Registrar(component);
    }
}
