package scheduling;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebMessage;
import android.webkit.WebView;

import app.bridge.JsBridge;
import app.data.TaskUtil;
import app.proxy.StringTable;
import app.webview.BrowserController;
import app.webview.CameraFragment;
import app.webview.DownloadInfo;
import checks.Analytics;
import hu.elvilix.erste.mobilapp.MainActivity;
import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;
import installations.store.InstallationStore;
import permissions.PermissionCheck;
import permissions.PermissionHelper;

/**
 * A call posted to the main thread; kind picks what it does with bridge (the owner) and analytics
 * (the argument). 7 starts the camera scan, 8 a download, 9 the delayed ViCA dispatch, 10 reports
 * a downloaded file that no app can open, 11 shows the browser about to be switched to, 12 loads
 * a URL in the local browser, 14 posts a message to the ViCA page.
 */
public final class ScheduledCall implements Runnable {
    public final int kind;
    public final Object bridge;
    public final Object analytics;

    public ScheduledCall(int kind, Object bridge, Object analytics) {
        this.kind = kind;
        this.bridge = bridge;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // The scan result goes back to the page through this bridge. The camera screen is
                // added once permission 5 is held (InstallationStore reads this call's fields).
                CameraFragment.analytics = (Analytics) analytics;
                TaskUtil.requestPermission(5, ((JsBridge) bridge).activity, Manifest.permission.CAMERA,
                        new InstallationStore(this, new CameraFragment()));
                return;
            }
            case 8: {
                // Below API 33 writing to the downloads folder needs the storage permission; the
                // grant (request code 2) starts the pending download.
                MainActivity activity = ((JsBridge) bridge).activity;
                activity.pendingDownload = (DownloadInfo) analytics;
                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionCheck.check(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    activity.startDownload();
                } else {
                    PermissionHelper.requestPermissions(activity, new String[]{permission}, 2);
                }
                return;
            }
            case 9:
                // Dispatched as the immediate path would, once the delay has passed.
                ((JsBridge) bridge).onDetailsChanged((String) analytics, StringTable.get(10680), null);
                return;
            case 10: {
                // The page hears the same failure event as for a refused permission.
                MainActivity activity = (MainActivity) bridge;
                activity.browserController.injectJsResult(StringTable.get(15376), StringTable.get(15377),
                        ((DownloadInfo) analytics).downloadId);
                return;
            }
            case 11:
                ((WebView) analytics).setVisibility(View.VISIBLE);
                ((WebView) analytics).requestFocus();
                return;
            case 12:
                ((LocalBrowser) bridge).loadUrl((String) analytics);
                return;
            case 14:
                ((VicaBrowser) bridge).postWebMessage(new WebMessage((String) analytics), Uri.parse("*"));
                return;
            default:
        }
    }
}
