/*
 * Maps classes to ObjectEncoder instances in an eager map and a lazy map, and holds the shared
 * UnknownSchema, whose encode always throws.
 */
package app.data;

import java.util.HashMap;

import proto.ObjectEncoder;

public final class EncoderRegistry
    implements encoding.EncoderRegistry
{
    public final HashMap encoders = new HashMap();
    public final HashMap lazyEncoders = new HashMap();
    public final UnknownSchema unknownEncoder;
    
    public EncoderRegistry()
    {
        unknownEncoder = UnknownSchema.INSTANCE;
    }

    @Override
    public final encoding.EncoderRegistry registerEncoder(Class class1, ObjectEncoder objectencoder)
    {
        // Registering a class drops any lazy encoder for it, so only this encoder remains; a
        // repeat registration replaces the earlier one, and returning this allows chained calls.
        encoders.put(class1, objectencoder);
        lazyEncoders.remove(class1);
        return this;
    }
}
