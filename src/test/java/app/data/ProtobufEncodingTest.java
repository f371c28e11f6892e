package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.v4.media.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

import proto.EncodingException;
import proto.FieldDescriptor;

public class ProtobufEncodingTest {

    private final EncoderRegistry registry = new EncoderRegistry();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private ProtobufEncoderContext context() {
        return new ProtobufEncoderContext(out, registry.encoders, registry.lazyEncoders, registry.unknownEncoder);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void registeredEncoderWritesTheMessageFieldsWithTheirTags() throws IOException {
        // As CodecRegistry does it: the encoder is registered for the class it writes.
        registry.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        registry.registerEncoder(RecordC.class, RecordEncoder2.INSTANCE);
        SessionEvent event = new SessionEvent();
        RecordC header = new RecordC();
        header.second = 3;
        event.header = header;
        event.sessionId = "s";
        event.name = "n";
        event.timestamp = 5L;
        SessionEventEncoder.INSTANCE.encode(event, context());
        // 1: nested header {2: 3}; 2: "s"; 61: "n"; 7: 5 (fields in the encoder's call order).
        assertArrayEquals(bytes(0x0A, 2, 0x10, 3, 0x12, 1, 's', 0xEA, 0x03, 1, 'n', 0x38, 5), out.toByteArray());
    }

    @Test
    public void pairEncoderWritesTheCacheKeyFields() throws IOException {
        ContextStore store = new ContextStore(null);
        store.store = null;
        store.nextId = 5;
        CacheKey key = new CacheKey(store);
        assertEquals(key, new CacheKey(store));
        PairEncoder.INSTANCE.encode(key, context());
        // 1: the primary key (null, left out), 2: 5; fields 3 and 4 are always null.
        assertArrayEquals(bytes(0x10, 5), out.toByteArray());
    }

    @Test
    public void nestedValuesUseTheirRegisteredEncoderAndNullFieldsWriteNothing() throws IOException {
        registry.registerEncoder(RecordB.class, (value, ctx) -> ((proto.ObjectEncoderContext) ctx).add(SingleFieldEncoder.FIELD_VALUE, "b"));
        RecordSource source = new RecordSource();
        source.record = new RecordB();
        SingleFieldEncoder.INSTANCE.encode(new ConfigHolder(source), context());
        MessageEncoder.INSTANCE.encode(new Message(), context());
        MetricEncoder2.INSTANCE.encode(new MetricData(), context());
        assertArrayEquals(bytes(0x0A, 3, 0x0A, 1, 'b'), out.toByteArray());
    }

    @Test
    public void aValueWithoutAnEncoderFallsBackToUnknownSchema() throws IOException {
        RecordC record = new RecordC();
        record.record = new RecordA();
        try {
            RecordEncoder2.INSTANCE.encode(record, context());
            fail();
        } catch (EncodingException expected) {
            // The message names the class (its text comes from the hidden string table).
            assertEquals(true, expected.getMessage().endsWith(RecordA.class.getCanonicalName()));
        }
    }

    @Test
    public void valueEncoderWritesOneValueOnly() throws IOException {
        CompositeWriter writer = new CompositeWriter(context(), 0);
        writer.output = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.builder("v"));
        writer.add(true);
        try {
            writer.add("x");
            fail();
        } catch (EncodingException expected) {
        }
        assertArrayEquals(bytes(0x08, 1), out.toByteArray());
    }
}
