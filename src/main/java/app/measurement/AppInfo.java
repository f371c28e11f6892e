/*
 * Captures startup settings for measurement from an optional InitConfig, keeping the application
 * context instead of the context passed in. If appConfig is null, enabled stays true, lastUpdate
 * stays 0 and the other copied fields stay null.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import checks.Preconditions;
import app.proxy.StringTable;
import com.google.android.gms.internal.measurement.InitConfig;

public final class AppInfo {
  public final Context appContext;
  public final Long firstOpenTime;
  public InitConfig appConfig;
  public String appInstanceId;
  public String gmpAppId;
  public String appName;
  public boolean enabled = true;
  public long lastUpdate;
  public Boolean measurementEnabled;
  

  public AppInfo(Context context, InitConfig appConfig, Long firstOpenTime) {
    Preconditions.checkNotNull(context);
    Context appContext = context.getApplicationContext();
    Preconditions.checkNotNull(appContext);
    this.appContext = appContext;
    
    this.firstOpenTime = firstOpenTime;
    if (appConfig != null) {
      this.appConfig = appConfig;
      this.gmpAppId = appConfig.f;
      this.appInstanceId = appConfig.e;
      this.appName = appConfig.d;
      this.enabled = appConfig.c;
      this.lastUpdate = appConfig.b;
      BaseBundle bundle = appConfig.g;
      if (bundle != null) {
        // measurementEnabled is set only when the config carries a bundle. A missing key in that
        // bundle reads as true, and no bundle at all leaves the field null.
        this.measurementEnabled = bundle.getBoolean(StringTable.getString(174), true);
      }
    }
  }
}
