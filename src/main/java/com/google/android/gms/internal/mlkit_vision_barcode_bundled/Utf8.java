package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import app.storage.CodecRegistry;

/**
 * The UTF-8 helpers of CodecRegistry.validateUtf8. A sequence cut off at the limit is packed into
 * a state: the lead byte, the second byte shifted left by 8, the third by 16, all XORed. The state
 * is -1 when the bytes already read can never start a valid sequence.
 */
public final class Utf8 {
    public static final CodecRegistry processor = new CodecRegistry();

    private Utf8() {
    }

    /**
     * The state of a lead byte with one more byte read. A lead above 0xF4 (-12) or a second byte
     * that is no continuation byte (above -65) gives -1.
     */
    public static int incompleteStateFor(int lead, int second) {
        return lead > -12 || second > -65 ? -1 : lead ^ second << 8;
    }

    /**
     * The state of the bytes from index - 1 (the lead) up to limit, which holds none, one or two
     * bytes after the lead.
     */
    public static int incompleteStateFor(int index, int limit, byte[] bytes) {
        int lead = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return lead > -12 ? -1 : lead;
            case 1:
                return incompleteStateFor(lead, bytes[index]);
            case 2:
                int second = bytes[index];
                int third = bytes[index + 1];
                return lead > -12 || second > -65 || third > -65 ? -1 : lead ^ second << 8 ^ third << 16;
            default:
                throw new AssertionError();
        }
    }
}
