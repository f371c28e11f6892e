package app.data;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Device checks the login requests report to the server.
 */
public final class CompatUtils2 {

    private CompatUtils2() {
    }

    /**
     * Whether the device looks rooted: a build signed with test keys, or an su binary in one of
     * the system's executable folders.
     */
    public static boolean isRooted(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
