package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The measurement service's calls (served by AppMeasurementService, used by MeasurementServiceClient). */
public interface UploadService extends IInterface {
    void handleEvent(EventParcel event, AppMetadata app) throws RemoteException;

    void storeEvent(UserAttribute attribute, AppMetadata app) throws RemoteException;

    void updateConditionalProperty(ConditionalEvent event, AppMetadata app) throws RemoteException;

    List getConditionalProperties(String appName, String eventPrefix, AppMetadata app) throws RemoteException;

    List getConditionalPropertiesByOrigin(String packageName, String origin, String namePrefix) throws RemoteException;

    List getUserProperties(String packageName, String namePrefix, boolean includeInternal, AppMetadata app) throws RemoteException;

    List getUserPropertiesByOrigin(String packageName, String origin, String namePrefix, boolean includeInternal) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, AppMetadata app) throws RemoteException;

    void recordTriggerEvent(long timestamp, String eventName, String origin, String packageName) throws RemoteException;

    byte[] getEventBytes(EventParcel event, String packageName) throws RemoteException;

    String getAppInstanceId(AppMetadata app) throws RemoteException;

    void registerApp(AppMetadata app) throws RemoteException;

    void onAppStart(AppMetadata app) throws RemoteException;

    void resetAppData(AppMetadata app) throws RemoteException;

    void deleteAppData(AppMetadata app) throws RemoteException;
}
