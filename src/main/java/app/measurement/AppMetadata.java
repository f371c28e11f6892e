package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the client tells the measurement service about the app with each call
 * (MeasurementServiceClient.buildRequestInfo), parcelled in constructor order. Some values are
 * read under two names (appId and packageName, gmpAppId and primaryAppId, ...); the fields the
 * constructor does not set are read but never set, and keep their defaults.
 */
public final class AppMetadata implements Parcelable {
    public final String appId, packageName, gmpAppId, primaryAppId, versionName, installerName, storeName;
    public final long versionCode, gmpVersion, clientVersion, certificateHash;
    public final String recentLogs;
    public final boolean measurementEnabled, enabled;
    public final String secondaryAppId, alternateId;
    public final long moduleVersion, firstOpenTimestamp;
    public final int appType;
    public final boolean adIdReportingEnabled, adTrackingEnabled, secureIdEnabled, idCollectionEnabled, deferredFlag;
    public final String appName;
    public final Boolean personalizationEnabled, flagSetting;
    public final long timestamp;
    public final List eventFilter;
    public final String errorDetails, consentSettings;
    public String appInstanceId, appInstanceIdToken, countryCode, fallbackAppId, installationId, sampleTag, sourceInfo;
    public long appVersionNumber, deviceIdValue;
    public boolean sendEventForExisting;
    public String appStartData;

    public static final Parcelable.Creator<AppMetadata> CREATOR = new Parcelable.Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel in) {
            return new AppMetadata(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(),
                    in.readLong(), in.readLong(), in.readString(), in.readInt() != 0, in.readInt() != 0, in.readString(),
                    in.readLong(), in.readLong(), in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0,
                    in.readString(), (Boolean) in.readValue(null), in.readLong(), in.readArrayList(null),
                    in.readString(), in.readString());
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    public AppMetadata(String appId, String gmpAppId, String versionName, long versionCode, String installerName,
            long gmpVersion, long certificateHash, String recentLogs, boolean measurementEnabled, boolean enabled,
            String secondaryAppId, long moduleVersion, long firstOpenTimestamp, int appType,
            boolean adIdReportingEnabled, boolean secureIdEnabled, boolean deferredFlag, String appName,
            Boolean personalizationEnabled, long timestamp, List eventFilter, String errorDetails,
            String consentSettings) {
        this.appId = this.packageName = appId;
        this.gmpAppId = this.primaryAppId = gmpAppId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installerName = this.storeName = installerName;
        this.gmpVersion = this.clientVersion = gmpVersion;
        this.certificateHash = certificateHash;
        this.recentLogs = recentLogs;
        this.measurementEnabled = measurementEnabled;
        this.enabled = enabled;
        this.secondaryAppId = this.alternateId = secondaryAppId;
        this.moduleVersion = moduleVersion;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appType = appType;
        this.adIdReportingEnabled = this.adTrackingEnabled = adIdReportingEnabled;
        this.secureIdEnabled = this.idCollectionEnabled = secureIdEnabled;
        this.deferredFlag = deferredFlag;
        this.appName = appName;
        this.personalizationEnabled = this.flagSetting = personalizationEnabled;
        this.timestamp = timestamp;
        this.eventFilter = eventFilter;
        this.errorDetails = errorDetails;
        this.consentSettings = consentSettings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(gmpAppId);
        out.writeString(versionName);
        out.writeLong(versionCode);
        out.writeString(installerName);
        out.writeLong(gmpVersion);
        out.writeLong(certificateHash);
        out.writeString(recentLogs);
        out.writeInt(measurementEnabled ? 1 : 0);
        out.writeInt(enabled ? 1 : 0);
        out.writeString(secondaryAppId);
        out.writeLong(moduleVersion);
        out.writeLong(firstOpenTimestamp);
        out.writeInt(appType);
        out.writeInt(adIdReportingEnabled ? 1 : 0);
        out.writeInt(secureIdEnabled ? 1 : 0);
        out.writeInt(deferredFlag ? 1 : 0);
        out.writeString(appName);
        out.writeValue(personalizationEnabled);
        out.writeLong(timestamp);
        out.writeList(eventFilter == null ? null : new ArrayList(eventFilter));
        out.writeString(errorDetails);
        out.writeString(consentSettings);
    }
}
