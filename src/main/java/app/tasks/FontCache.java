package app.tasks;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract;

import androidx.appcompat.widget.r_2;

import app.cache.BoundedCache;
import collection.ListMap;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloadable fonts: typefaces already fetched (keyed by request id and style index), the
 * replies waiting for a load in progress (under lock) and the one worker thread loads run on.
 * A load asks the request's font provider (a content provider of another app, as
 * FontsContract describes it, signed with one of the request's certificate sets) for the query's
 * fonts and opens the first one it returns.
 * Failure codes: -1 no such provider, -2 not signed as requested, 1 no font found, -3 the font
 * could not be loaded.
 */
public final class FontCache {
    public static final BoundedCache cache = new BoundedCache(16);
    public static final Object lock = new Object();
    public static final ListMap pendingRequests = new ListMap();
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000,
            TimeUnit.MILLISECONDS, new LinkedBlockingDeque());

    /** Whether the provider's package is signed by one of the request's certificate sets. */
    private static boolean signedAsRequested(Context context, ProviderInfo provider, List certificateSets) {
        HashSet signatures = new HashSet();
        try {
            for (Signature signature : context.getPackageManager().getPackageInfo(provider.packageName,
                    PackageManager.GET_SIGNATURES).signatures) {
                signatures.add(ByteBuffer.wrap(signature.toByteArray()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (Object set : certificateSets) {
            HashSet wanted = new HashSet();
            for (Object certificate : (List) set) {
                wanted.add(ByteBuffer.wrap((byte[]) certificate));
            }
            if (wanted.equals(signatures)) {
                return true;
            }
        }
        return false;
    }

    public static FontResult loadTypeface(String key, Context context, r_2 query, int index) {
        Typeface cached = (Typeface) cache.get(key);
        if (cached != null) {
            return new FontResult(cached, 0);
        }
        String authority = (String) query.H;
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(authority, 0);
        if (provider == null || !provider.packageName.equals(query.I)) {
            return new FontResult(null, -1);
        }
        if (!signedAsRequested(context, provider, (List) query.K)) {
            return new FontResult(null, -2);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBaseUri = uri.buildUpon().appendPath("file").build();
        Uri fontUri = null;
        int ttcIndex = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, null, "query = ?",
                new String[]{(String) query.J}, null)) {
            while (cursor != null && fontUri == null && cursor.moveToNext()) {
                int codeColumn = cursor.getColumnIndex(FontsContract.Columns.RESULT_CODE);
                if (codeColumn != -1 && cursor.getInt(codeColumn) != 0) {
                    continue;
                }
                int fileIdColumn = cursor.getColumnIndex(FontsContract.Columns.FILE_ID);
                fontUri = fileIdColumn == -1
                        ? ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex(FontsContract.Columns._ID)))
                        : ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn));
                int ttcColumn = cursor.getColumnIndex(FontsContract.Columns.TTC_INDEX);
                ttcIndex = ttcColumn == -1 ? 0 : cursor.getInt(ttcColumn);
            }
        }
        if (fontUri == null) {
            return new FontResult(null, 1);
        }
        Typeface typeface = null;
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fontUri, "r")) {
            if (fd != null) {
                typeface = new Typeface.Builder(fd.getFileDescriptor()).setTtcIndex(ttcIndex).build();
            }
        } catch (Exception e) {
        }
        if (typeface == null) {
            return new FontResult(null, -3);
        }
        typeface = Typeface.create(typeface, index);
        cache.put(key, typeface);
        return new FontResult(typeface, 0);
    }
}
