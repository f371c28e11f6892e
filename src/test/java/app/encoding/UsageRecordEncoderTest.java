package app.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.UsageRecordBuilder;

import app.data.EncoderRegistry;
import app.data.ProtobufEncoderContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class UsageRecordEncoderTest {

    @Test
    public void usageRecordIsWrittenAsNumberedFields() throws IOException {
        UsageRecordBuilder builder = new UsageRecordBuilder();
        builder.time = 300L;
        builder.width = 2;
        builder.count = 7;
        EncoderRegistry registry = new EncoderRegistry();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        UsageRecordEncoder.INSTANCE.encode(new UsageRecord(builder),
                new ProtobufEncoderContext(out, registry.encoders, registry.lazyEncoders, registry.unknownEncoder));
        // 1: 300 (varint 0xAC 0x02), 4: 2, 7: 7; the unset fields are left out.
        assertArrayEquals(new byte[] {0x08, (byte) 0xAC, 0x02, 0x20, 2, 0x38, 7}, out.toByteArray());
        assertEquals(4, UsageRecordEncoder.fourthField.tag);
    }

    @Test
    public void fragmentEncoderWritesTheComponentFields() throws IOException {
        RemoteConfigComponent component = new RemoteConfigComponent();
        component.job = "j";
        component.configFetchClientV2 = 1;
        EncoderRegistry registry = new EncoderRegistry();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FragmentEncoder.INSTANCE.encode(component,
                new ProtobufEncoderContext(out, registry.encoders, registry.lazyEncoders, registry.unknownEncoder));
        // 1: "j", 50: 1 (descriptor tag55 carries tag 50: key 0x90 0x03).
        assertArrayEquals(new byte[] {0x0A, 1, 'j', (byte) 0x90, 0x03, 1}, out.toByteArray());
    }
}
