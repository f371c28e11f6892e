/*
 * Runs one of two jobs chosen by type. Type 0 is an upload with a limited number of attempts. It
 * counts runs in the preference store and latches a flag after too many. It then resolves a cached
 * or freshly fetched id with its flag, and requires an enabled feature flag and a connected
 * network. Finally it builds a URL from string-table formats and queues an UploadTask on the
 * network helper's executor. Any other type starts the event timer.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.beacon.BeaconClient;
import app.beacon.BeaconResult;
import app.proxy.StringTable;
import checks.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;

public final class UploadRunnable implements Runnable {
  public final int type;
  public final AppMeasurementImpl appMeasurement;

  public UploadRunnable(AppMeasurementImpl appMeasurement, int type) {
    this.type = type;
    this.appMeasurement = appMeasurement;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        {
          appMeasurement.verifyThread();
          // While this flag stays set, every type-0 run stops here after a warning.
          if (appMeasurement.getPreferenceStore().developerFlag.get()) {
            appMeasurement.getLogger().warningLog.log(StringTable.get(3013));
            return;
          }

          // The counter is raised before the limit test. Runs that read 0 to 4 go on; the run that
          // reads 5 stores 6, sets the flag and stops. So at most five runs pass this point.
          final long nextCount = appMeasurement.getPreferenceStore().sampleCount.get();
          appMeasurement.getPreferenceStore().sampleCount.set(nextCount + 1);

          if (nextCount >= 5) {
            appMeasurement.getLogger().errorLog.log(StringTable.get(3014));
            appMeasurement.getPreferenceStore().developerFlag.set(true);
            return;
          }

          AppContext services = appMeasurement.context;
          AppContext.checkInitialized(services.taskScheduler);
          services.taskScheduler.verifyThread();

          NetworkHelper networkHelper = services.networkHelper;
          AppContext.checkInitialized(networkHelper);
          AppContext.checkInitialized(networkHelper);
          SettingsStore appInfoCollector = services.getAppInfoCollector();
          appInfoCollector.ensureInitialized();
          String appId = appInfoCollector.packageName;
          PreferenceStore preferenceStore = services.preferenceStore;
          AppContext.checkNotNull(preferenceStore);
          preferenceStore.verifyThread();
          preferenceStore.getClock().getClass();
          String fallbackId = StringTable.get(3015);
          Pair<String, Boolean> idAndFlag;
          long now = SystemClock.elapsedRealtime();
          // A stored id is reused until elapsed time reaches startTime. Otherwise startTime moves
          // forward by the per-app setting and the id is fetched again. For example, now 1000 with
          // a setting of 500 reuses the result until 1500.
          if (preferenceStore.storedId != null && now < preferenceStore.startTime) {
            idAndFlag =
                new Pair<String, Boolean>(preferenceStore.storedId, preferenceStore.measurementEnabled);
          } else {
            long startAt =
                now
                    + preferenceStore
                        .getSettings()
                        .getLong(appId, FeatureFlags.MIN_COLLECTION_FOR_LIMIT_TRACKING);
            preferenceStore.startTime = startAt;
            try {
              BeaconResult adInfo =
                  BeaconClient.fetch(preferenceStore.getContext());
              String advertisingId = (String) adInfo.value;
              preferenceStore.storedId = advertisingId;
              preferenceStore.measurementEnabled = adInfo.flag;
              // A fetch that yields no id, or one that throws, leaves the fallback string as the
              // stored id, so the cache still holds a value for the next run. After a throw, the
              // stored flag keeps its old value.
              if (advertisingId == null) {
                preferenceStore.storedId = fallbackId;
              }
            } catch (Exception ex) {
              preferenceStore
                  .getLogger()
                  .warningLog
                  .log(ex, StringTable.get(3016));
              preferenceStore.storedId = fallbackId;
            }
            idAndFlag =
                new Pair<String, Boolean>(preferenceStore.storedId, preferenceStore.measurementEnabled);
          }

          Boolean flagValue = services.flagStore.getBoolean(StringTable.get(3017));
          // A missing flag counts as enabled.
          int flagEnabled = flagValue == null ? 1 : (flagValue.booleanValue() ? 1 : 0);
          Logger2 logger = services.logger;
          // The run continues only when the flag is enabled, the paired flag is false and the id
          // is non-empty. If any of these fails, a warning is logged and the run stops.
          if (flagEnabled != 0
              && !idAndFlag.second.booleanValue()
              && !TextUtils.isEmpty((CharSequence) idAndFlag.first)) {
            AppContext.checkInitialized(networkHelper);
            networkHelper.ensureReady();
            ConnectivityManager connMgr =
                (ConnectivityManager)
                    networkHelper.getContext().getSystemService(StringTable.get(3018));
            NetworkInfo networkInfo = null;
            // A SecurityException leaves networkInfo null, which is then treated as having no
            // connection.
            try {
              networkInfo = connMgr.getActiveNetworkInfo();
            } catch (SecurityException se) {
              // ignore
            }
            if (!(networkInfo != null && networkInfo.isConnected())) {
              AppContext.checkInitialized(logger);
              String message = StringTable.get(3019);
              logger.errorLog.log(message);
              return;
            }
          } else {
            AppContext.checkInitialized(logger);
            String message = StringTable.get(3025);
            logger.warningLog.log(message);
            return;
          }

          EventBundleHelper eventBundleHelper = services.eventBundleHelper;
          AppContext.checkNotNull(eventBundleHelper);
          services.getAppInfoCollector();
          String gmpAppId = idAndFlag.first;
          // This re-reads the counter stored above and subtracts one, giving the count read by
          // this run. For example, a run that read 2 stored 3 and sends 2.
          long availableSlots = preferenceStore.sampleCount.get() - 1;
          final long UPLOAD_PATH_VERSION =
              32053L;

          URL url = null;
          try {
            Preconditions.checkNotEmpty(gmpAppId);
            Preconditions.checkNotEmpty(appId);
            final String urlFormat = StringTable.get(3020);
            final String versionFormat = StringTable.get(3021);
            String configPath =
                String.format(
                    versionFormat, UPLOAD_PATH_VERSION, eventBundleHelper.getServiceVersion());
            String uploadUrl = String.format(urlFormat, configPath, gmpAppId, appId, availableSlots);
            final String settingKey = StringTable.get(3022);
            // The suffix is added only when the setting read under this key equals appId; the
            // fallback string is passed as the default value.
            if (appId.equals(eventBundleHelper.getSettings().getString(settingKey, fallbackId))) {
              final String urlSuffix = StringTable.get(3023);
              uploadUrl = uploadUrl.concat(urlSuffix);
            }
            url = new URL(uploadUrl);
          } catch (MalformedURLException | IllegalArgumentException e2) {
            Logger2 log = eventBundleHelper.getLogger();
            String msg = e2.getMessage();
            String tag = StringTable.get(3024);
            log.debugLog.log(msg, tag);
          }

          AppContext.checkInitialized(networkHelper);
          // Nothing is done with the answer here.
          ResultLogger dispatcher = (name, code, error, body, headers) -> { };
          networkHelper.verifyThread();
          networkHelper.ensureReady();
          Preconditions.checkNotNull(url);
          // The task runs on the executor, not on this thread, and receives the app id, the URL
          // and the no-op callback.
          networkHelper.getExecutor().execute(new UploadTask(networkHelper, appId, url, dispatcher));
          return;
        }
      default:
        {
          appMeasurement.eventTimer.onStart2();
          return;
        }
    }
  }
}
