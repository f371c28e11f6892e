package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Builder of a lite-proto message. b is the message being built; c is set once e() has handed b
 * out, and callers then run c() (copy on write) and clear c before they change b.
 */
public class MessageBuilder implements Cloneable {
    public GeneratedMessageLite b;
    public boolean c;

    public MessageBuilder(GeneratedMessageLite message) {
        this.b = message;
    }

    /** Copy on write: b becomes a copy, so a message handed out by e() stays as it was. */
    public final void c() {
        this.b = this.b.copy();
    }

    /** The message, to be changed only after the c check above. */
    protected final GeneratedMessageLite mutable() {
        if (this.c) {
            c();
            this.c = false;
        }
        return this.b;
    }

    /** build(): hands out b; the next change copies it first. */
    public final GeneratedMessageLite e() {
        this.c = true;
        return this.b;
    }

    /** mergeFrom(bytes, 0, length, registry). */
    public final void b(byte[] bytes, int length, ExtensionRegistryLite registry) throws IOException {
        mutable().merge(bytes, 0, length);
    }

    @Override
    public MessageBuilder clone() {
        try {
            MessageBuilder copy = (MessageBuilder) super.clone();
            copy.b = this.b.copy();
            copy.c = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
