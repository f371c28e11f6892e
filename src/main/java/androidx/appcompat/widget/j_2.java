package androidx.appcompat.widget;

import java.util.concurrent.Callable;

import app.measurement.AdIdProvider;
import app.measurement.AppContext2;
import app.measurement.AppEventHandler;
import app.measurement.AppMeasurementService;
import app.measurement.AppMetadata;
import app.measurement.ConditionalEvent;
import app.measurement.DelayedTask;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementUtils;
import app.measurement.NetworkChangeReceiver;
import app.measurement.UploadScheduler;
import tasks.Task;

/**
 * Runnables by kind. 13 is a DelayedTask's run: the task runs once if it is still scheduled (a
 * cancel in between clears lastRunTime). 15 stores a conditional property AppMeasurementService was
 * handed; 21 is the measurement engine's set-up (AppEventHandler's constructor posts it). 28 runs
 * the callable and completes the task with its result or exception (TaskUtil.callAsync).
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public j_2(int kind, Object first, Object second) {
        this(first, second, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                DelayedTask task = (DelayedTask) first;
                boolean scheduled = task.lastRunTime != 0L;
                task.lastRunTime = 0L;
                if (scheduled) {
                    task.runTask();
                }
                return;
            }
            case 15: {
                // AppMeasurementService.addConditionalProperty: the property is stored (or, with no
                // value, cleared) for the app whose stored record its app id names.
                AppMeasurementService service = (AppMeasurementService) first;
                ConditionalEvent property = (ConditionalEvent) second;
                AppEventHandler engine = service.appMeasurement;
                engine.checkInitialized();
                AppMetadata app = engine.buildAppInfo(property.appId);
                if (property.property.getValue() == null) {
                    engine.processConditionalProperty(property, app);
                } else {
                    engine.storeConditionalProperty(property, app);
                }
                return;
            }
            case 21: {
                // The engine's set-up, posted by its constructor: its helpers are made and
                // initialized on the worker in turn, then the engine counts as initialized.
                AppEventHandler engine = (AppEventHandler) first;
                engine.checkThread();
                MeasurementDatabase database = new MeasurementDatabase(engine);
                database.initialize();
                engine.database = database;
                MeasurementUtils sessionState = new MeasurementUtils(engine, 2);
                sessionState.initialize();
                engine.sessionState = sessionState;
                AppContext2 appInfo = new AppContext2(engine);
                appInfo.initialize();
                engine.appInfo = appInfo;
                AdIdProvider appIdResolver = new AdIdProvider(engine);
                appIdResolver.initialize();
                engine.appIdResolver = appIdResolver;
                UploadScheduler uploadScheduler = new UploadScheduler(engine);
                uploadScheduler.initialize();
                engine.eventStore = uploadScheduler;
                engine.batchTask = new NetworkChangeReceiver(engine);
                engine.initialized = true;
                return;
            }
            case 28: {
                Task task = (Task) first;
                try {
                    task.setResult(((Callable) second).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                return;
            }
            default:
        }
    }
}
