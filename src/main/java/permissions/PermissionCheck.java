package permissions;

import android.content.Context;
import android.os.Process;

/** Whether this app holds a permission: 0 granted, -1 denied (as PackageManager reports it). */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static int check(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
