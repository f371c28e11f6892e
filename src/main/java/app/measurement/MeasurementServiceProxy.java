package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.proxy.StringTable;
import binder.RemoteProxy;
import com.google.android.gms.internal.measurement.Codecs;

import java.util.List;

/**
 * The client side of the measurement service binder (ServiceConnectionHandler wraps a remote
 * binder in it): each call writes its arguments in the order AppMeasurementService.a reads them,
 * under the same transaction code.
 */
public final class MeasurementServiceProxy extends RemoteProxy implements UploadService {

    public MeasurementServiceProxy(IBinder remote) {
        super(remote, StringTable.getString(205));
    }

    /**
     * Sends the values, each written as Codecs.writeParcelable writes it, under code; the reply is
     * not read.
     */
    private void call(int code, Parcelable... values) throws RemoteException {
        Parcel data = obtainParcel();
        for (Parcelable value : values) {
            Codecs.writeParcelable(data, value);
        }
        transact(data, code).recycle();
    }

    @Override
    public void handleEvent(EventParcel event, AppMetadata app) throws RemoteException {
        call(1, event, app);
    }

    @Override
    public void storeEvent(UserAttribute attribute, AppMetadata app) throws RemoteException {
        call(2, attribute, app);
    }

    @Override
    public void deleteAppData(AppMetadata app) throws RemoteException {
        call(4, app);
    }

    @Override
    public void registerApp(AppMetadata app) throws RemoteException {
        call(6, app);
    }

    @Override
    public byte[] getEventBytes(EventParcel event, String packageName) throws RemoteException {
        Parcel data = obtainParcel();
        Codecs.writeParcelable(data, event);
        data.writeString(packageName);
        Parcel reply = transact(data, 9);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public void recordTriggerEvent(long timestamp, String eventName, String origin, String packageName) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeLong(timestamp);
        data.writeString(eventName);
        data.writeString(origin);
        data.writeString(packageName);
        transact(data, 10).recycle();
    }

    @Override
    public String getAppInstanceId(AppMetadata app) throws RemoteException {
        Parcel data = obtainParcel();
        Codecs.writeParcelable(data, app);
        Parcel reply = transact(data, 11);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public void updateConditionalProperty(ConditionalEvent event, AppMetadata app) throws RemoteException {
        call(12, event, app);
    }

    @Override
    public List getUserProperties(String packageName, String namePrefix, boolean includeInternal, AppMetadata app) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        data.writeString(namePrefix);
        data.writeInt(includeInternal ? 1 : 0);
        Codecs.writeParcelable(data, app);
        return readList(transact(data, 14), UserAttribute.CREATOR);
    }

    @Override
    public List getUserPropertiesByOrigin(String packageName, String origin, String namePrefix, boolean includeInternal) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(namePrefix);
        data.writeInt(includeInternal ? 1 : 0);
        return readList(transact(data, 15), UserAttribute.CREATOR);
    }

    @Override
    public List getConditionalProperties(String appName, String eventPrefix, AppMetadata app) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(appName);
        data.writeString(eventPrefix);
        Codecs.writeParcelable(data, app);
        return readList(transact(data, 16), ConditionalEvent.CREATOR);
    }

    @Override
    public List getConditionalPropertiesByOrigin(String packageName, String origin, String namePrefix) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(namePrefix);
        return readList(transact(data, 17), ConditionalEvent.CREATOR);
    }

    @Override
    public void resetAppData(AppMetadata app) throws RemoteException {
        call(18, app);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle, AppMetadata app) throws RemoteException {
        call(19, bundle, app);
    }

    @Override
    public void onAppStart(AppMetadata app) throws RemoteException {
        call(20, app);
    }

    private static List readList(Parcel reply, Parcelable.Creator creator) {
        List list = reply.createTypedArrayList(creator);
        reply.recycle();
        return list;
    }
}
