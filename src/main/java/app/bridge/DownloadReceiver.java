/*
 * Handles broadcasts in one of two ways, chosen by mode. In mode 0 it checks a download id against
 * the activity's downloadRequests map and queries DownloadManager for that download's row. It then
 * reports failure or the final file name and path through browserController.injectJsResult. Any
 * other mode compares the intent action with one fixed string and, on a match, calls the
 * activity's dispatcher with 0 and null.
 */
package app.bridge;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.MainActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.webview.DownloadInfo;

public final class DownloadReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive: 0 handles a download result and every other value takes the
     * action check. The field is not final, so it can be changed after construction.
     */
    public int mode;
    public final MainActivity activity;

    /**
     * Defaults to mode 1, which takes the default branch.
     */
    public DownloadReceiver(MainActivity activity) {
        this(activity, 1);
    }

    public DownloadReceiver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                // The id is -1 when the extra is missing, and such an id is handled only if the
                // map holds a -1 key.
                long downloadId = intent.getLongExtra(StringTable.get(10748), -1);
                if (activity.downloadRequests.containsKey(downloadId)) {
                    DownloadManager manager =
                            (DownloadManager) context.getSystemService(StringTable.get(10749));
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    // A download removed before it finished has no row; it is reported as failed.
                    boolean found = cursor.moveToFirst();
                    int index = cursor.getColumnIndex(StringTable.get(10750));
                    cursor.getColumnIndex(StringTable.get(10751));
                    int column = cursor.getColumnIndex(StringTable.get(10752));
                    // The status is read only when a row exists, so a missing row counts as a
                    // failure without reading the cursor.
                    boolean equals = found && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(index);
                    if (!equals) {
                        cursor.close();
                        DownloadInfo info = (DownloadInfo) activity.downloadRequests.get(downloadId);
                        activity.browserController.injectJsResult(
                                StringTable.get(10753), info.fileName, info.downloadId);
                        // Only the failure path removes the request. On success the entry stays so
                        // that JsBridge.openDownload can still find it and open the file.
                        activity.downloadRequests.remove(downloadId);
                        return;
                    }
                    DownloadInfo info = (DownloadInfo) activity.downloadRequests.get(downloadId);
                    // The path is read before close because cursor data cannot be read after
                    // closing.
                    String filePath = cursor.getString(column);
                    cursor.close();
                    // With no local path, the file name given at the start is reported unchanged.
                    if (filePath != null) {
                        // Keeps the text after the last slash, so a/b/c%20d.pdf gives c%20d.pdf.
                        // With no slash, lastIndexOf gives -1 and the whole string is kept.
                        String filename = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.length());
                        try {
                            // Percent-decodes the name, turning c%20d.pdf into "c d.pdf". If the
                            // charset is rejected, the undecoded name is kept.
                            filename = URLDecoder.decode(filename, StringTable.get(10754));
                        } catch (UnsupportedEncodingException e) {}
                        String cleanName = filename;
                        if (filename != null)
                            cleanName = filename.replaceAll(StringTable.get(10755), StringTable.get(10756));
                        // The reported fileName has the regex replacement applied, while filePath
                        // below is built from the decoded name without it.
                        info.fileName = cleanName;
                        info.filePath = StringTable.get(10757) + File.separator + filename;
                    }
                    // Success is reported with the cleaned name, or with the original name when no
                    // local path was returned.
                    activity.browserController.injectJsResult(
                            StringTable.get(10758), info.fileName, info.downloadId);
                }
            }
            break;
            default: {
                String action = intent.getAction();
                if (action != null && action.equals(StringTable.get(10759))) {
                    activity.actionDispatcher.g(0, null);
                }
            }
            break;
        }
    }

}
