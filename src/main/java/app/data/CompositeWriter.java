/*
 * Writes one value for one field into a protobuf encoder context: each add first calls ensureOpen,
 * which marks the writer used, then forwards the value with the current output descriptor and the
 * flushed flag. Set output before calling add; a second add on the same writer throws
 * EncodingException.
 */
package app.data;

import java.io.IOException;

import app.proxy.StringTable;
import proto.EncodingException;
import proto.FieldDescriptor;
import proto.ObjectEncoderContext;
import proto.ValueEncoderContext;

public final class CompositeWriter implements ValueEncoderContext {
    /**
     * Field descriptor each value is written under; passed to the sink unchanged.
     */
    public FieldDescriptor output;
    public final int mode;
    /**
     * Set by the first ensureOpen call and not cleared in this class.
     */
    public boolean closed;
    public boolean flushed;
    public final ObjectEncoderContext sink;

    /**
     * Both modes need a ProtobufEncoderContext sink. A mismatched sink
     * fails with ClassCastException on the first add.
     */
    public CompositeWriter(final ObjectEncoderContext sink, final int mode) {
        this.mode = mode;
        this.closed = false;
        this.flushed = false;
        this.sink = sink;
    }

    /**
     * Checks and marks in one step: the first call sets closed, and any later call throws with the
     * looked-up message.
     */
    public final void ensureOpen() {
        final String message = StringTable.get(4341);
        if (this.closed) {
            throw new EncodingException(message);
        }
        this.closed = true;
    }

    @Override
    public final ValueEncoderContext add(String s) throws IOException {
        switch (this.mode) {
            case 0:
                this.ensureOpen();
                ((ProtobufEncoderContext) this.sink).addValue(this.output, s, this.flushed);
                return this;
            default:
                this.ensureOpen();
                ((ProtobufEncoderContext) this.sink).addValue(this.output, s, this.flushed);
                return this;
        }
    }

    @Override
    public final ValueEncoderContext add(boolean b) throws IOException {
        switch (this.mode) {
            case 0:
                // The boolean reaches the sink as the integer 1 or 0.
                this.ensureOpen();
                ((ProtobufEncoderContext) this.sink).addInt(this.output, b ? 1 : 0, this.flushed);
                return this;
            default:
                this.ensureOpen();
                ((ProtobufEncoderContext) this.sink).addInt(this.output, b ? 1 : 0, this.flushed);
                return this;
        }
    }
}
