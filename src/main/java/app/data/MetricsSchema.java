/*
 * Encodes a LongSixTuple by writing its six values, in order, into an ObjectEncoderContext under
 * six static FieldDescriptors that the static initializer builds from consecutive StringTable
 * entries. The shared INSTANCE keeps no state of its own.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import java.io.IOException;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class MetricsSchema
    implements ObjectEncoder
{
    public static final MetricsSchema INSTANCE = new MetricsSchema();

    public static final FieldDescriptor timestampKey;
    public static final FieldDescriptor protoByteKey;
    public static final FieldDescriptor jsonStringKey;
    public static final FieldDescriptor jsonValueKey;
    public static final FieldDescriptor protoValueKey;
    public static final FieldDescriptor priorityKey;

    static 
    {
        // Each descriptor is built with its own number from 1 to 6 and Encoding.DEFAULT; the
        // numbers follow the assignment order here, not the declaration order above, so
        // protoByteKey gets 6 although it is declared second.
        FieldDescriptorBuilder timestampBuilder = FieldDescriptor.of(StringTable.get(1924));
        Encoding encoding = Encoding.DEFAULT;
        timestampKey = b_2.p(1, encoding, timestampBuilder);
        jsonStringKey = b_2.p(2, encoding, FieldDescriptor.of(StringTable.get(1925)));
        jsonValueKey = b_2.p(3, encoding, FieldDescriptor.of(StringTable.get(1926)));
        protoValueKey = b_2.p(4, encoding, FieldDescriptor.of(StringTable.get(1927)));
        priorityKey = b_2.p(5, encoding, FieldDescriptor.of(StringTable.get(1928)));
        protoByteKey = b_2.p(6, encoding, FieldDescriptor.of(StringTable.get(1929)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
        throws IOException
    {
        // obj must be a LongSixTuple and obj1 an ObjectEncoderContext, or a ClassCastException is
        // thrown; first through sixth go to the descriptors numbered 1 to 6 in turn, and an
        // IOException from any add skips the remaining writes.
        LongSixTuple backendresponse = (LongSixTuple)obj;
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        Object obj2 = backendresponse.first;
        objectencodercontext.add(timestampKey, obj2);

        obj2 = backendresponse.second;
        objectencodercontext.add(jsonStringKey, obj2);

        obj2 = backendresponse.third;
        objectencodercontext.add(jsonValueKey, obj2);

        obj2 = backendresponse.fourth;
        objectencodercontext.add(protoValueKey, obj2);

        obj2 = backendresponse.fifth;
        objectencodercontext.add(priorityKey, obj2);

        obj2 = backendresponse.sixth;
        objectencodercontext.add(protoByteKey, obj2);
    }
}
