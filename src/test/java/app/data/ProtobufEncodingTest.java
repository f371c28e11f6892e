package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.v4.media.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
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
    public void mapEntriesAndStringListsAreRepeatedFields() throws IOException {
        FieldDescriptor field = b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder("f"));
        context().add(field, Collections.singletonMap("k", 1L)).add(field, Collections.singletonList(""));
        // An entry is a nested message {1: key, 2: value}; a list element is written even when empty.
        assertArrayEquals(bytes(0x1A, 5, 0x0A, 1, 'k', 0x10, 1, 0x1A, 0), out.toByteArray());
    }

    @Test
    public void aRepeatedEnumKeepsItsZeroElements() throws IOException {
        FieldDescriptor field = b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder("f"));
        context().add(field, Arrays.asList(Encoding.DEFAULT, Encoding.SIGNED, Encoding.DEFAULT));
        // Each element is written, the zero ordinal too, as for the list's strings and numbers.
        assertArrayEquals(bytes(0x18, 0, 0x18, 1, 0x18, 0), out.toByteArray());
    }

    @Test
    public void intEncodingsFollowTheDescriptor() throws IOException {
        ProtobufEncoderContext ctx = context();
        ctx.add(b_2.p(1, Encoding.SIGNED, FieldDescriptor.builder("a")), -1);
        ctx.add(b_2.p(2, Encoding.FIXED, FieldDescriptor.builder("b")), 1);
        ctx.addInt(b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder("c")), -1, true);
        ctx.add(b_2.p(4, Encoding.DEFAULT, FieldDescriptor.builder("d")), 0);
        assertArrayEquals(bytes(0x08, 1, 0x11, 1, 0, 0, 0, 0, 0, 0, 0,
                0x18, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01), out.toByteArray());
        // The zig-zag value read back with the app's decoder.
        assertEquals(-1, ZigZag.decodeZigZag32(1));
        assertEquals(-2L, ZigZag.decodeZigZag64(3));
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
