package proto;

import app.data.Encoding;
import descriptors.FieldDescriptorBuilder;

/**
 * One field of an encoded message: its name, its protobuf tag and the encoding of its integers.
 */
public final class FieldDescriptor {
    public final String name;
    public final int tag;
    public final Encoding encoding;

    public FieldDescriptor(String name, int tag, Encoding encoding) {
        this.name = name;
        this.tag = tag;
        this.encoding = encoding;
    }

    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }

    public static FieldDescriptorBuilder of(String name) {
        return new FieldDescriptorBuilder(name);
    }
}
