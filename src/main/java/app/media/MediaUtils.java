/*
 * Static helpers for rotation arithmetic, mapping a content URI into memory, converting surface
 * rotation codes to degrees, and mixing hash codes.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.b_2;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.data.Logger;
import app.graphics.FileDescriptors;
import app.proxy.StringTable;

import checks.Analytics;

import compat.EntryIterator;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import pipeline.SessionWrapper;

public abstract class MediaUtils {
    public static Analytics analytics;

    public static SessionWrapper toSessionWrapper(EntryIterator iterator) {
        int count = iterator.count;
        return new SessionWrapper(iterator);
    }

    /**
     * Adds the two rotations, or subtracts degrees from baseDegrees when inverse, then wraps with
     * % 360. For example, 90 and 270 give 0, and with inverse they give 540 % 360 = 180. Inputs
     * from 0 to 359 keep the result non-negative.
     */
    public static int combineRotation(int degrees, int baseDegrees, boolean inverse) {
        int result = (inverse ? 360 + (baseDegrees - degrees) : degrees + baseDegrees) % 360;
        String tag = StringTable.get(14382);
        if (Logger.isLoggable(3, tag)) {
            Object[] args = {degrees, baseDegrees, inverse, result};
            Logger.log(tag, String.format(StringTable.get(14383), args));
        }
        return result;
    }

    /**
     * Returns null when no descriptor opens or an IOException occurs. Otherwise it maps the whole
     * file read-only, and the mapping stays usable after the stream and descriptor close.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = FileDescriptors.openFileDescriptor(contentResolver, uri, StringTable.get(14384), null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static void walkToRoot(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // Walks up the view hierarchy without acting on any parent.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * Maps rotation codes 0 to 3 to 0, 90, 180 and 270 degrees; any other code throws
     * IllegalArgumentException.
     */
    public static int surfaceRotationToDegrees(int rotation) {
        if (rotation == 0) {
            return 0;
        }
        if (rotation == 1) {
            return 90;
        }
        if (rotation == 2) {
            return 180;
        }
        if (rotation == 3) {
            return 270;
        }
        throw new IllegalArgumentException(b_2.j(StringTable.get(14385), rotation));
    }

    /**
     * Multiplies the hash by one constant, rotates it left by 15 bits and multiplies by another,
     * all with int wrapping; a null object hashes as 0 and so yields 0.
     */
    public static int mixHash(Object obj) {
        return (Integer.rotateLeft(((obj == null ? 0 : obj.hashCode()) * (-862048943)) | 0, 15) * 461845907) | 0;
    }
}
