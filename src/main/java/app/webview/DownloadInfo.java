package app.webview;

import android.webkit.MimeTypeMap;

import app.proxy.StringTable;
import app.settings.LocaleManager;

import java.util.HashMap;

public final class DownloadInfo {
    public String url;
    public String contentDisposition;
    public String userAgent;
    public String fileName;
    public String filePath;
    public String downloadId;

    public DownloadInfo(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    /**
     * Starts from a default type, which is returned unchanged when url is null or equals the
     * fallback string. For example, a url ending in "file.PDF" gives the key "pdf". The platform
     * maps that key, and a "pdf" entry in hostCache, if present, overrides the result.
     */
    public final String getMimeType() {
        String mimeType;
        mimeType = StringTable.get(18420);
        String url = this.url;
        if (url != null) {
            String fallback = StringTable.get(18421);
            if (!fallback.equals(url)) {
                LocaleManager instance = LocaleManager.getInstance();
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(this.url);
                // getClass() here only forces a null check; it throws if getInstance() returned
                // null.
                instance.getClass();
                String ext = fallback;
                if (fileExtension != null) {
                    ext = fileExtension.toLowerCase();
                }
                String extImpl = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (extImpl != null) {
                    mimeType = extImpl;
                }
                // Entries of the custom map take precedence over the platform lookup.
                HashMap<String, String> map = LocaleManager.hostCache;
                // A key mapped to null makes the method return null.
                if (map.containsKey(ext)) {
                    mimeType = map.get(ext);
                }
            }
        }
        return mimeType;
    }
}
