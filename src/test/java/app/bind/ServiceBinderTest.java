package app.bind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceBinderTest {
    static final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private static Intent explicitIntent(Application app, String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".Service"));
    }

    @Test
    public void aBoundConnectionIsKeptUntilUnbindAndAStoppedPackageIsNotBound() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceBinder binder = ServiceBinder.getInstance();

        Connection running = new Connection();
        assertTrue(binder.bind(app, explicitIntent(app, "a.running", 0), running, 1));
        assertTrue(binder.connections.containsKey(running));
        binder.unbind(app, running);
        assertFalse(binder.connections.containsKey(running));

        Connection stopped = new Connection();
        assertFalse(binder.bind(app, explicitIntent(app, "a.stopped", ApplicationInfo.FLAG_STOPPED), stopped, 1));
        assertFalse(binder.connections.containsKey(stopped));
    }
}
