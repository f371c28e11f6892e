package api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these tests drive the code directly, not through AppApplication's start.
@Config(application = Application.class)
public class AppIdConfigTest {

    @Test
    public void theManifestAppIdIsTakenAndGivesASuccessStatus() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.google.app.id", "1:123:android:abc");
        Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

        AppIdConfig config = new AppIdConfig(context);

        assertEquals("1:123:android:abc", config.applicationId);
        assertSame(Status.f, config.configStatus);
        assertFalse(config.isFallbackMode);
    }
}
