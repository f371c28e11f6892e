package s0;

import android.content.Context;
import android.os.Process;

/** Permission check of the bundled support code: a(context, permission) is 0 when it is granted. */
public final class g_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
