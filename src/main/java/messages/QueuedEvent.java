package messages;

import app.data.EncoderRegistry;
import app.data.ProtobufEncoderContext;
import app.storage.CodecRegistry;
import m4.JsonDataEncoderBuilder;
import m4.JsonValueObjectEncoderContext;
import proto.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * An event RecordEncoder sends: a record and its flags (nonzero: a reported event).
 * getBytes(level) writes the record with the encoders
 * CodecRegistry registers: level 0 as JSON text (null fields left out), other levels as protobuf,
 * as EncodedLogTransport writes its payload; an IOException leaves what was written.
 */
public final class QueuedEvent {
    public final Object record;
    public final int flags;

    public QueuedEvent(Object record, int flags) {
        this.record = record;
        this.flags = flags;
    }

    public byte[] getBytes(int level) {
        if (level == 0) {
            JsonDataEncoderBuilder textBuilder = new JsonDataEncoderBuilder();
            new CodecRegistry().registerEncoders(textBuilder);
            textBuilder.ignoreNullValues = true;
            StringWriter writer = new StringWriter();
            try {
                JsonValueObjectEncoderContext textContext = new JsonValueObjectEncoderContext(writer, textBuilder.objectEncoders, textBuilder.valueEncoders,
                        textBuilder.fallbackEncoder, textBuilder.ignoreNullValues);
                textContext.write(record);
                textContext.flush();
            } catch (IOException ignored) {
            }
            return writer.toString().getBytes(StandardCharsets.UTF_8);
        }
        EncoderRegistry registry = new EncoderRegistry();
        new CodecRegistry().registerEncoders(registry);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectEncoder encoder = (ObjectEncoder) registry.encoders.getOrDefault(record.getClass(), registry.unknownEncoder);
        try {
            encoder.encode(record, new ProtobufEncoderContext(stream, registry.encoders, registry.lazyEncoders, registry.unknownEncoder));
        } catch (IOException ignored) {
        }
        return stream.toByteArray();
    }
}
