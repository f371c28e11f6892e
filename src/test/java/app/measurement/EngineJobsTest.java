package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static hu.elvilix.erste.mobilapp.ProgramStart.onWorker;

import android.content.Intent;
import android.os.Bundle;

import app.events.AppEventLogger;
import app.proxy.StringTable;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.BatchProto;

import handlers.ExternalHandle;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MeasurementServer;

/**
 * The analytics jobs as the app and Android set them going: an event handed to AppEventLogger,
 * and the engine behind the manifest's measurement service (its binder, its start, its config
 * fetch). Each run goes as far as the hidden names let it (README, "Starting the program").
 * The instrumented package gives these tests the sandbox of ValidationRulesTest, away from the
 * other tests' process-wide state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class EngineJobsTest {

    /** Each test starts its own process: no measurement root or engine made before it. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(AppContext.class, "instance", null);
        AppEventHandler.instance = null;
    }

    /** The engine the manifest's measurement service binds to, once its posted set-up has run. */
    private static AppMeasurementService bindEngine() throws Exception {
        AppMeasurementService binder = (AppMeasurementService) Robolectric
                .buildService(com.google.android.gms.measurement.AppMeasurementService.class).create().get()
                .onBind(new Intent());
        onWorker(binder.appMeasurement.getScheduler(), () -> null);
        return binder;
    }

    @Test
    public void anEventForAppEventLoggerWaitsInTheClientForTheMeasurementService() throws Exception {
        AppContext context = AppContext.create(RuntimeEnvironment.getApplication(), null, null);
        AppEventLogger logger = new AppEventLogger(new ExternalHandle(0, new MeasurementClient(context.appMeasurement)));
        Bundle params = new Bundle();
        params.putString("item", "tea");
        logger.logEvent("purchase", params);

        MeasurementServiceClient client = context.serviceClient;
        List pending = pendingAfter(context, 1);
        EventParcel event = (EventParcel) ((EventUploadTask) pending.get(0)).payload;
        assertEquals("purchase", event.name);
        assertEquals(StringTable.get(3506), event.origin);
        assertEquals("tea", event.params.bundle.getString("item"));
        // The client's own store names its table by hidden strings, so it kept nothing; its
        // service is looked up by a hidden class name, which names none: no service, the event waits.
        assertFalse(((EventUploadTask) pending.get(0)).stored);
        assertNull(client.service);
        assertTrue(context.logger.getRecentLogs().contains(StringTable.get(16289)));
    }

    /** The client's queue once it holds count tasks (or after five seconds). */
    private static List pendingAfter(AppContext context, int count) throws Exception {
        List pending = new ArrayList();
        for (int i = 0; i < 100 && pending.size() < count; i++) {
            Thread.sleep(50);
            pending = (List) onWorker(context.scheduler, () -> new ArrayList(context.serviceClient.pendingTasks));
        }
        return pending;
    }

    @Test
    public void aUserPropertyWaitsInTheClientAndABadNameBecomesAnErrorEvent() throws Exception {
        AppContext context = AppContext.create(RuntimeEnvironment.getApplication(), null, null);
        context.appMeasurement.setUserPropertyChecked("app", "level", "gold", false, 1000L);
        context.appMeasurement.setUserPropertyChecked("app", "a_name_longer_than_24_chars", "gold", false, 1000L);

        List pending = pendingAfter(context, 2);
        UserAttribute property = (UserAttribute) ((EventUploadTask) pending.get(0)).payload;
        assertEquals("level", property.name);
        assertEquals("gold", property.stringValue);
        assertEquals(1000L, property.timestamp);
        EventParcel error = (EventParcel) ((EventUploadTask) pending.get(1)).payload;
        assertEquals(StringTable.get(17956), error.name);
        assertEquals(6L, error.params.bundle.getLong(StringTable.get(17915)));
        assertEquals(2, pending.size());
    }

    @Test
    public void aResetClearsTheClientsStateUpToItsLocalStore() throws Exception {
        AppContext context = AppContext.create(RuntimeEnvironment.getApplication(), null, null);
        context.preferenceStore.storedString.setValue("user1");
        // The reset a facade posts (DeferredAction's reset code), on the worker.
        context.scheduler.post(new DeferredAction(context.appMeasurement, 5000L, 2));
        onWorker(context.scheduler, () -> null);

        assertNull(context.preferenceStore.storedString.getValue());
        assertEquals(5000L, context.preferenceStore.retryCount.getValue());
        // Emptying the local store meets the store that could not be opened (its table is named
        // by hidden strings) and skips it: the reset's task for the service waits in the client.
        List pending = pendingAfter(context, 1);
        assertEquals(0, ((BatchTask) pending.get(0)).type);
    }

    @Test
    public void theEngineStartsBehindItsManifestServiceUpToItsUploadScheduler() throws Exception {
        AppEventHandler engine = bindEngine().appMeasurement;

        assertNotNull(engine.database);
        assertNotNull(engine.sessionState);
        assertNotNull(engine.appInfo);
        assertNotNull(engine.appIdResolver);
        // UploadScheduler asks for the alarm service by a hidden name: no AlarmManager, the set-up
        // stops, and every engine job that needs a started engine (upload, rows) stops there.
        assertNull(engine.eventStore);
        assertFalse(engine.initialized);
        ExecutionException stop = assertThrows(ExecutionException.class,
                () -> onWorker(engine.getScheduler(), () -> {
                    engine.uploadEvents();
                    return null;
                }));
        assertEquals(StringTable.lookup(14859), stop.getCause().getMessage());
    }

    @Test
    public void aConfigRequestGoesToTheServerTheAppsOwnSettingNames() throws Exception {
        try (MeasurementServer server = new MeasurementServer(0)) {
            AppEventHandler engine = bindEngine().appMeasurement;
            engine.app.settings.valueSource = (appId, key) -> !"app1".equals(appId) ? null
                    : key.equals(FeatureFlags.configUrlScheme.key) ? "http"
                    : key.equals(FeatureFlags.configUrlAuthority.key) ? "127.0.0.1:" + server.getPort() : null;

            onWorker(engine.getScheduler(), () -> {
                SessionState app = new SessionState(engine.app, "app1");
                app.setGmpAppId("1:1:android:1");
                engine.fetchConfig(app);
                return null;
            });
            for (int i = 0; i < 100 && server.requested.isEmpty(); i++) {
                Thread.sleep(50);
            }

            assertEquals(1, server.requested.size());
            // The path is the config prefix and the app's GMP app id.
            assertTrue(URLDecoder.decode(server.requested.get(0), "UTF-8")
                    .startsWith("/" + StringTable.get(14915) + "1:1:android:1?"));
            // The answer reaches onConfigFetched on the worker, which needs a started engine (see
            // above): the fetch is left in progress and no config is stored.
            assertTrue(engine.configFetchInProgress);
        }
    }

    @Test
    public void aMergeWhoseEventCarriesNoCountLeavesBothEventsUntouched() throws Exception {
        AppEventHandler engine = bindEngine().appMeasurement;
        EventBuilder target = EventProto.G();
        target.j(StringTable.get(14745));
        EventBuilder source = EventProto.G();
        source.j("purchase");

        engine.mergeCounts(target, source);

        assertTrue(target.g().isEmpty());
        assertTrue(source.g().isEmpty());
    }

    @Test
    public void theBinderServesTheCallersOwnPackageOnlyAndTrustsItsOwnUid() throws Exception {
        AppMeasurementService binder = bindEngine();
        String own = RuntimeEnvironment.getApplication().getPackageName();

        assertThrows(SecurityException.class, () -> binder.checkPackageAccess("", true));
        assertThrows(SecurityException.class, () -> binder.checkPackageAccess("com.other", false));
        binder.checkPackageAccess(own, false);
        assertEquals(own, binder.callingPackage);
        // Where trust counts, the process's own uid is trusted for any package.
        binder.checkPackageAccess("com.other", true);
        assertTrue(binder.isTrusted);
    }

    @Test
    public void theBinderGivesALoggedEventsBytesAsABatch() throws Exception {
        AppMeasurementService binder = bindEngine();
        // The set-up stops at UploadScheduler (see above) before it sets the engine initialized.
        binder.appMeasurement.initialized = true;
        Bundle params = new Bundle();
        params.putString("item", "tea");
        EventParcel event = new EventParcel("purchase", new EventParams(params), "app", 1700000000000L);

        byte[] bytes = binder.getEventBytes(event, RuntimeEnvironment.getApplication().getPackageName());

        BatchProto batch = (BatchProto) MeasurementUtils.parseInto(BatchProto.newBuilder(), bytes).e();
        EventProto sent = batch.o().p(0);
        assertEquals("purchase", sent.z());
        assertEquals(1700000000000L, sent.B());
        assertEquals("tea", MeasurementUtils.getParamValue(sent, "item"));
    }
}
