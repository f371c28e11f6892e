/*
 * Client-side binder proxy that is also a ModuleGroup: transactBinder sends a callback binder and
 * a parcelable argument in one transaction and turns the binder in the reply into a ModuleService.
 */
package app.data;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import callback.ServiceCallback;
import ipc.BaseBinderProxy;
import app.proxy.StringTable;

public final class RemoteServiceProxy extends BaseBinderProxy implements ModuleGroup
{
    public RemoteServiceProxy(IBinder iBinder)
    {
        // The binder, a StringTable descriptor and the number 3 are all handed to BaseBinderProxy.
        super(iBinder, StringTable.get(7462), 3);
    }

    public final ModuleService transactBinder(ServiceCallback callback, ParcelableValueFlag param)
    throws RemoteException
    {
        ModuleService moduleService;
        Parcel parcel;
        Parcel parcelRetVal;

        parcel = obtainParcel();
        int codecValue = ParcelCodec.value;
        parcel.writeStrongBinder(callback);
        // The 1 written before writeToParcel follows the usual AIDL marker for a non-null
        // parcelable; a null param throws NullPointerException here.
        parcel.writeInt(1);
        param.writeToParcel(parcel, 0);
        // The request is passed to transact with 1, and the returned reply parcel is read from
        // here on.
        parcelRetVal = transact(parcel, 1);

        
        // Start unmarshalling return value. The type is ModuleService.
        IBinder iBinder = parcelRetVal.readStrongBinder();
        if(iBinder == null)
        {
            moduleService = null;
        }
        else
        {
            // A binder in this process that already implements ModuleService is used directly; any
            // other binder is wrapped in a new ModuleService.
            IInterface iInterface = iBinder.queryLocalInterface(StringTable.get(7463));

            if (iInterface instanceof ModuleService)
            {
                moduleService = (ModuleService)iInterface;
            }
            else
            {
                moduleService = new ModuleService(iBinder);
            }
        }

        parcelRetVal.recycle();

        
        // Return value is moduleService (ModuleService)
        return moduleService;
    }

}
