package installations.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import platform.AppInitializer;
import platform.AppOptions;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyFingerprintProviderTest {

    private static KeyFingerprintProvider provider(String applicationId, String projectId) {
        return new KeyFingerprintProvider(new AppInitializer(RuntimeEnvironment.getApplication(), "app",
                new AppOptions(applicationId, projectId)));
    }

    @Test
    public void keyIdIsTheProjectIdOrTheSecondPartOfAFourPartApplicationId() {
        assertEquals("proj", provider("st9364:x", "proj").keyId);
        assertEquals("1234", provider("st9364st93661234st9366androidst9366abcd", null).keyId);
        assertNull(provider("st9364st9366st9366androidst9366abcd", null).keyId);
        assertNull(provider("st9364st93661234", null).keyId);
        assertEquals("other:1:2:3", provider("other:1:2:3", null).keyId);
        assertNull(provider("other", null).a());
    }
}
