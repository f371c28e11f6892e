package descriptors;

import app.data.Encoding;
import proto.FieldDescriptor;

/**
 * A field name waiting for its tag and encoding.
 */
public final class FieldDescriptorBuilder {
    public final String name;

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }

    public FieldDescriptor build(int tag, Encoding encoding) {
        return new FieldDescriptor(name, tag, encoding);
    }
}
