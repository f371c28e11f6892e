/*
 * Encodes a MetricData payload by adding five field descriptors, built once in the class
 * initializer, to an ObjectEncoderContext. Each descriptor pairs a field number from 1 to 5 with
 * the DEFAULT encoding and its own string-table name, and encode adds them in that same order.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class MetricEncoder2 implements ObjectEncoder {
    public static final MetricEncoder2 INSTANCE = new MetricEncoder2();
    public static final FieldDescriptor headerKey;
    public static final FieldDescriptor bodyKey;
    public static final FieldDescriptor footerKey;
    public static final FieldDescriptor stampKey;
    public static final FieldDescriptor extraKey;

    static {
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(17693));
        final Encoding encoding = Encoding.DEFAULT;
        // headerKey reuses the builder made above; the other four start from fresh builders with
        // their own names.
        headerKey = android.support.v4.media.b_2.p(1, encoding, builder);
        bodyKey = android.support.v4.media.b_2.p(2, encoding, FieldDescriptor.builder(StringTable.get(17694)));
        footerKey = android.support.v4.media.b_2.p(3, encoding, FieldDescriptor.builder(StringTable.get(17695)));
        stampKey = android.support.v4.media.b_2.p(4, encoding, FieldDescriptor.builder(StringTable.get(17696)));
        extraKey = android.support.v4.media.b_2.p(5, encoding, FieldDescriptor.builder(StringTable.get(17697)));
    }

    public MetricEncoder2() {
        super();
    }

    @Override
    public final void encode(final Object payload, final Object context) throws IOException {
        // A payload of another type throws ClassCastException before anything is added.
        final MetricData data = (MetricData) payload;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // a null payload fails here
        data.getClass();
        // Every field is added with a null value, so nothing read from data reaches the context;
        // an IOException from any add skips the ones after it.
        encoderContext.add(MetricEncoder2.headerKey, null);
        encoderContext.add(MetricEncoder2.bodyKey, null);
        encoderContext.add(MetricEncoder2.footerKey, null);
        encoderContext.add(MetricEncoder2.stampKey, null);
        encoderContext.add(MetricEncoder2.extraKey, null);
    }
}
