/*
 * Describes one stream by its size, rotation, mirroring, and input and output OutputKeys, with
 * value equality over those five fields. The listener field is mutable and is left out of equals,
 * hashCode and toString, so attaching a listener does not change how the config compares or
 * hashes.
 */
package app.camera2;

import android.util.Size;

import app.proxy.StringTable;

import surface.OutputKey;

import capture.ListenerHolder;

public final class StreamConfig {
    public final Size size;
    public final int rotation;
    public final boolean mirrored;
    public final OutputKey inputSpec;
    public ListenerHolder listener;
    public final OutputKey outputSpec;

    public StreamConfig(Size size, int rotation, boolean mirrored, OutputKey inputSpec, OutputKey outputSpec) {
        // A null size fails at construction with a NullPointerException carrying a table message.
        // The other fields are stored without any check.
        if (size == null) {
            throw new NullPointerException(StringTable.getString(10523));
        }
        this.size = size;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.inputSpec = inputSpec;
        this.outputSpec = outputSpec;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof StreamConfig) {
            StreamConfig streamConfig = (StreamConfig) obj;
            if (!this.size.equals(streamConfig.size) || this.rotation != streamConfig.rotation || this.mirrored != streamConfig.mirrored || !this.inputSpec.equals(streamConfig.inputSpec) || !this.outputSpec.equals(streamConfig.outputSpec)) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    public final int hashCode() {
        int sizeHash = this.size.hashCode();
        // The fields fold in the order size, rotation, mirrored, input, output. Each step is XOR
        // and then a multiply by 1000003, and mirrored contributes 1231 when true or 1237 when
        // false.
        return ((((((((sizeHash ^ 1000003) * 1000003) ^ this.rotation) * 1000003) ^ (this.mirrored ? 1231 : 1237)) * 1000003) ^ this.inputSpec.hashCode()) * 1000003) ^ this.outputSpec.hashCode();
    }

    public final String toString() {
        return StringTable.getString(10524) + this.size + StringTable.getString(10525) + this.rotation + StringTable.getString(10526) + this.mirrored + StringTable.getString(10527) + this.inputSpec + StringTable.getString(10528) + this.outputSpec + StringTable.getString(10529);
    }
}
