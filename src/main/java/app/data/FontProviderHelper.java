/*
 * getFontProviderInfo picks a content provider from a system app that answers a looked-up intent
 * action and turns its authority, package and signing certificates into an emoji config, or
 * returns null. readFontTable walks the sfnt table directory of a mapped font to one table, finds
 * a record in it by tag, and returns a MetadataTable positioned at the flatbuffer root stored
 * there.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.util.Log;

import androidx.appcompat.widget.r_2;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import app.support.BindingHandler;
import flatbuffer.MetadataTable;

/** Provides utility methods to load and parse a font providers response. */
public abstract class FontProviderHelper {
    public static FontRequestEmojiCompatConfig getFontProviderInfo(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ParcelUtil.checkNotNull(packageManager, StringTable.get(5415));
        ProviderInfo info = null;
        // Takes the first provider that belongs to a system application.
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(
                new Intent(StringTable.get(5416)), 0)) {
            final ProviderInfo candidate = resolveInfo.providerInfo;
            if (candidate != null && candidate.applicationInfo != null
                    && (candidate.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                info = candidate;
                break;
            }
        }
        // Stays null when no provider qualified, and is reset to null when the package lookup
        // fails, so the method then returns null.
        r_2 config = null;
        if (info != null) {
            try {
                final String authority = info.authority;
                final String packageName = info.packageName;
                final Signature[] signatures = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES).signatures;
                // Each signature's bytes become one certificate; wrapping the list in a singleton
                // list gives the request exactly one certificate set.
                final List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                config = new r_2(authority, packageName, StringTable.get(5417),
                        Collections.singletonList(certificates));
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf(StringTable.get(5418), e);
                config = null;
            }
        }
        return config != null ? new FontRequestEmojiCompatConfig(context, config) : null;
    }

    public static MetadataTable readFontTable(MappedByteBuffer buffer)
            throws IOException {
        // The duplicate has its own position and starts big-endian, matching the sfnt header, so
        // reads and the later order change leave the caller's buffer untouched.
        final ByteBuffer output = buffer.duplicate();
        final BindingHandler reader = new BindingHandler(output);
        reader.skipBytes(4); /* skip headers */
        // Masking reads the 16-bit table count as unsigned; counts above 100 are rejected.
        final int numTables = ((ByteBuffer) reader.owner).getShort() & 0xFFFF;
        final String message = StringTable.get(5419);
        if (numTables > 100) {
            throw new IOException(message);
        }
        /* We skip everything below that we don't need */
        /* searchRange, entrySelector, rangeShift */
        reader.skipBytes(6);
        final int expectedTag = 1835365473;
        long tableOffset = -1L;
        // Each directory entry is 16 bytes: tag, checksum, offset and length; the loop stops at
        // the first matching tag.
        for (int i = 0; i < numTables; i++) {
            final int tag = ((ByteBuffer) reader.owner).getInt();
            reader.skipBytes(4); /* skipping checksum */
            final long offset = reader.readUint32();
            reader.skipBytes(4); /* skipping length */
            if (expectedTag == tag) {
                tableOffset = offset;
                break;
            }
        }
        if (tableOffset == -1L) {
            throw new IOException(message);
        }
        // Skips forward from the current position to the table's offset, then past 12 bytes before
        // the record count.
        final long delta = tableOffset - ((ByteBuffer) reader.owner).position();
        reader.skipBytes((int) delta);
        reader.skipBytes(12);
        final long numRecords = reader.readUint32();
        long coverageOffset = -1L;
        // Records are 12 bytes each; their offsets are relative to the table, hence adding
        // tableOffset. Either of two tags is accepted.
        for (int i = 0; i < numRecords; i++) {
            final int tag = ((ByteBuffer) reader.owner).getInt();
            final long offset = reader.readUint32();
            reader.readUint32(); /* length */
            if (1164798569 == tag || 1701669481 == tag) {
                coverageOffset = offset + tableOffset;
                break;
            }
        }
        if (coverageOffset == -1L) {
            throw new IOException(message);
        }
        output.position((int) (coverageOffset));
        final MetadataTable table = new MetadataTable();
        // Flatbuffer data is little-endian. The int at the record is the root offset: with
        // position 1000 and offset 16 the table sits at 1016, and if the int at 1016 is 8 the
        // vtable starts at 1008, whose first short is its size.
        output.order(ByteOrder.LITTLE_ENDIAN);
        final int position = output.position();
        final int offset = output.getInt(position);
        table.buffer = output;
        table.position = position + offset;
        final int vTablePosition = table.vtableStart = table.position - output.getInt(table.position);
        table.vtableSize = table.buffer.getShort(vTablePosition);
        return table;
    }
}
