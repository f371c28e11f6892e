package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.junit.Test;

public class BatchProtoTest {

    /** A batch built the way the upload path builds one: event, params, user property, bundle. */
    private static BatchProto batch() {
        EventParamBuilder name = EventParamProto.newBuilder();
        name.setName("item");
        name.setStringValue("book");
        EventParamBuilder child = EventParamProto.newBuilder();
        child.setName("price");
        child.setDoubleValue(12.5d);
        EventParamBuilder group = EventParamProto.newBuilder();
        group.setName("items");
        EventParamProto.addParam((EventParamProto) group.b, (EventParamProto) child.e());
        EventBuilder event = EventProto.G();
        event.j("purchase");
        EventProto.r(1700000000000L, (EventProto) event.b);
        event.i(name);
        event.i(group);
        UserPropertyBuilder property = UserPropertyProto.newBuilder();
        property.setName("level");
        property.setTimestamp(1699999999000L);
        property.setLongValue(7L);
        BundleBuilder bundle = BundleProto.o0();
        BundleProto.N0((BundleProto) bundle.b, "app.id");
        BundleProto.L0((BundleProto) bundle.b, -3);
        BundleProto.x((BundleProto) bundle.b, true);
        BundleProto.u((BundleProto) bundle.b, (EventProto) event.e());
        bundle.g(property);
        MessageBuilder batch = BatchProto.newBuilder();
        BatchProto.addBundle((BatchProto) batch.b, (BundleProto) bundle.e());
        return (BatchProto) batch.e();
    }

    @Test
    public void batchTurnsIntoBytesAndBack() throws IOException {
        byte[] bytes = batch().b();
        MessageBuilder parsed = BatchProto.newBuilder();
        parsed.b(bytes, bytes.length, ExtensionRegistryLite.a());
        BatchProto batch = (BatchProto) parsed.e();
        assertArrayEquals(bytes, batch.b());
        BundleProto bundle = batch.o();
        assertEquals("app.id", bundle.A1());
        assertEquals(1, bundle.y0());
        EventProto event = bundle.p(0);
        assertEquals("purchase", event.z());
        assertEquals(1700000000000L, event.B());
        assertEquals(2, event.x());
        EventParamProto first = (EventParamProto) event.p().get(0);
        assertEquals("item", first.v());
        assertEquals("book", first.A());
        assertFalse(first.C());
        EventParamProto nested = (EventParamProto) ((EventParamProto) event.p().get(1)).I().get(0);
        assertEquals(12.5d, nested.H(), 0d);
        UserPropertyProto property = bundle.b0(0);
        assertEquals("level", property.x());
        assertEquals(7L, property.C());
        assertEquals(1699999999000L, property.t());
    }

}
