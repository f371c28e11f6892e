/*
 * Holds camera-related state whose field types depend on the constructor, and offers size
 * filtering, a binder call, account request building and counter checks over it.
 * filterSupportedSizes takes a camera's output sizes, may add extra sizes for one device, removes
 * sizes listed for the current device, camera id and image format, and may then keep only sizes
 * sharing the largest size's aspect ratio. Each of the other methods casts the same five fields to
 * its own types, so it works only on an instance whose fields hold those types; the string
 * constructor, for example, suits filterSupportedSizes but not call or createConfig.
 */
package app.camera;

import android.accounts.Account;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.b_2;
import android.util.Rational;
import android.util.Size;

import account.Credentials;

import api.internal.ApiCallback;

import app.auth.NoOptions;
import app.core.ThreadGuard;
import app.data.Logger;
import app.encoding.ParcelUtil;
import app.proxy.StringTable;

import binder.RemoteProxy;
import binder.ParcelWriter;

import checks.Analytics;

import client.AccountRequest;
import clients.ServiceClient;

import compat.PluginOwner;

import completion.Factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pipeline.PluginRegistry;
import pipeline.SessionCounter;

import quirks.DeviceLevelLimit;
import quirks.ExtraSizesPlugin;
import quirks.ForceMaxPlugin;
import quirks.MaxSizePolicy;
import quirks.ServiceLocator;

import service.CallRequest;
import service.Callback;
import service.Manager;
import service.RemoteClient;
import service.ServiceProxy;

import sizes.AreaComparator;
import sizes.AspectFilter;

import tracing.Span;

public final class CameraCapabilities implements ApiCallback {
    public Object cameraIds;
    public Object cameraInfo;
    public Object dbHelper;
    public Object quirks;
    public Object sizeFilter;

    /**
     * The camera id string is stored twice: as cameraIds and as the sql field of the SqlRunner,
     * which filterSupportedSizes compares against fixed camera id strings.
     */
    public CameraCapabilities(String dbHelperServiceFactory, PluginOwner aspectFilterFactory) {
        this.quirks = (ExtraSizesPlugin) ServiceLocator.get(ExtraSizesPlugin.class);
        this.sizeFilter = new Analytics(2);
        this.cameraIds = dbHelperServiceFactory;
        this.cameraInfo = aspectFilterFactory;
        this.dbHelper = new SqlRunner(dbHelperServiceFactory);
    }

    @Override
    // api.internal.ApiCallback
    public final void call(RemoteClient request, Object obj) throws RemoteException {
        Factory factory = (Factory) this.cameraIds;
        AtomicReference atomicReference = (AtomicReference) this.cameraInfo;
        b_2.z(this.quirks);
        CallRequest callRequest = (CallRequest) this.dbHelper;
        b_2.z(this.sizeFilter);
        ServiceClient serviceClient = (Manager) request;
        Span span = (Span) obj;
        // Wraps the factory, reference and span in a Callback binder that is sent along with the
        // request.
        Callback callback = new Callback(factory, atomicReference, span);
        RemoteProxy proxy = (ServiceProxy) serviceClient.getService();
        // The parcel is written in a fixed order: interface token, callback binder, request
        // parcelable, then an empty binder slot.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        ParcelWriter.writeBinder(parcel, callback);
        ParcelWriter.writeParcelable(parcel, callRequest);
        ParcelWriter.writeBinder(parcel, null);
        // Sends transaction code 2 and recycles the reply parcel that transact returns.
        proxy.transact(parcel, 2).recycle();
    }

    public final Size[] filterSupportedSizes(Size[] sizeArr, int imageFormat) {
        Size[] sizeArr2;
        // Works on a mutable copy, so the caller's array is left unchanged.
        ArrayList arrayList = new ArrayList(Arrays.asList(sizeArr));
        if (this.quirks != null) {
            // Extra sizes are added only when the extra-sizes plugin was found, the format is 34,
            // and both brand and model match the string table entries; any other case adds
            // nothing.
            if (imageFormat == 34 && StringTable.get(4150).equalsIgnoreCase(Build.BRAND) && StringTable.get(4151).equalsIgnoreCase(Build.MODEL)) {
                sizeArr2 = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720), new Size(864, 480), new Size(720, 480)};
            } else {
                sizeArr2 = new Size[0];
            }
            if (sizeArr2.length > 0) {
                arrayList.addAll(Arrays.asList(sizeArr2));
            }
        }
        SqlRunner sqlRunner = (SqlRunner) this.dbHelper;
        sqlRunner.getClass();
        // Sizes to drop on particular devices.
        DeviceLevelLimit deviceLevelLimit = (DeviceLevelLimit) ServiceLocator.get(DeviceLevelLimit.class);
        // The camera id given to the constructor; each device branch below drops sizes only for
        // particular ids.
        String str = sqlRunner.sql;
        List arrayList2;
        // Without the DeviceLevelLimit entry nothing is dropped. Otherwise the first matching
        // brand/device or model check picks the list, and a device matching none logs an error and
        // drops nothing.
        if (deviceLevelLimit == null) {
            arrayList2 = new ArrayList();
        } else if (StringTable.get(4152).equalsIgnoreCase(Build.BRAND) && StringTable.get(4153).equalsIgnoreCase(Build.DEVICE)) {
            arrayList2 = new ArrayList();
            if (str.equals(StringTable.get(4154)) && imageFormat == 256) {
                arrayList2.add(new Size(4160, 3120));
                arrayList2.add(new Size(4000, 3000));
            }
        } else if (StringTable.get(4152).equalsIgnoreCase(Build.BRAND) && StringTable.get(4155).equalsIgnoreCase(Build.DEVICE)) {
            arrayList2 = new ArrayList();
            if (str.equals(StringTable.get(4154)) && imageFormat == 256) {
                arrayList2.add(new Size(4160, 3120));
                arrayList2.add(new Size(4000, 3000));
            }
        } else if (StringTable.get(4156).equalsIgnoreCase(Build.BRAND) && StringTable.get(4157).equalsIgnoreCase(Build.DEVICE)) {
            arrayList2 = new ArrayList();
            if (str.equals(StringTable.get(4154)) && (imageFormat == 34 || imageFormat == 35)) {
                arrayList2.add(new Size(720, 720));
                arrayList2.add(new Size(400, 400));
            }
        } else if (DeviceLevelLimit.matchesPrimaryModel()) {
            ArrayList arrayList3 = new ArrayList();
            if (str.equals(StringTable.get(4154))) {
                if (imageFormat != 34) {
                    if (imageFormat == 35) {
                        arrayList3.add(new Size(4128, 2322));
                        arrayList3.add(new Size(3088, 3088));
                        arrayList3.add(new Size(3264, 2448));
                        arrayList3.add(new Size(3264, 1836));
                        arrayList3.add(new Size(2048, 1536));
                        arrayList3.add(new Size(2048, 1152));
                        arrayList3.add(new Size(1920, 1080));
                    }
                } else {
                    arrayList3.add(new Size(4128, 3096));
                    arrayList3.add(new Size(4128, 2322));
                    arrayList3.add(new Size(3088, 3088));
                    arrayList3.add(new Size(3264, 2448));
                    arrayList3.add(new Size(3264, 1836));
                    arrayList3.add(new Size(2048, 1536));
                    arrayList3.add(new Size(2048, 1152));
                    arrayList3.add(new Size(1920, 1080));
                }
            } else if (str.equals(StringTable.get(4158)) && (imageFormat == 34 || imageFormat == 35)) {
                arrayList3.add(new Size(3264, 2448));
                arrayList3.add(new Size(3264, 1836));
                arrayList3.add(new Size(2448, 2448));
                arrayList3.add(new Size(1920, 1920));
                arrayList3.add(new Size(2048, 1536));
                arrayList3.add(new Size(2048, 1152));
                arrayList3.add(new Size(1920, 1080));
            }
            arrayList2 = arrayList3;
        } else if (!DeviceLevelLimit.matchesSecondaryModel()) {
            Logger.logError(StringTable.get(4159), StringTable.get(4160));
            arrayList2 = Collections.emptyList();
        } else {
            // The secondary model drops the same eight sizes as the primary model for format 34 on
            // that id, but only the three smallest for format 35.
            ArrayList arrayList4 = new ArrayList();
            if (str.equals(StringTable.get(4154))) {
                if (imageFormat != 34) {
                    if (imageFormat == 35) {
                        arrayList4.add(new Size(2048, 1536));
                        arrayList4.add(new Size(2048, 1152));
                        arrayList4.add(new Size(1920, 1080));
                    }
                } else {
                    arrayList4.add(new Size(4128, 3096));
                    arrayList4.add(new Size(4128, 2322));
                    arrayList4.add(new Size(3088, 3088));
                    arrayList4.add(new Size(3264, 2448));
                    arrayList4.add(new Size(3264, 1836));
                    arrayList4.add(new Size(2048, 1536));
                    arrayList4.add(new Size(2048, 1152));
                    arrayList4.add(new Size(1920, 1080));
                }
            } else if (str.equals(StringTable.get(4158)) && (imageFormat == 34 || imageFormat == 35)) {
                arrayList4.add(new Size(2576, 1932));
                arrayList4.add(new Size(2560, 1440));
                arrayList4.add(new Size(1920, 1920));
                arrayList4.add(new Size(2048, 1536));
                arrayList4.add(new Size(2048, 1152));
                arrayList4.add(new Size(1920, 1080));
            }
            arrayList2 = arrayList4;
        }
        // removeAll uses Size.equals, so only exact width and height matches are dropped; a listed
        // size the camera does not offer is ignored.
        if (!arrayList2.isEmpty()) {
            arrayList.removeAll(arrayList2);
        }
        // An empty list is only logged here; filtering continues and ends with an empty array.
        if (arrayList.isEmpty()) {
            Logger.logError(StringTable.get(4161), StringTable.get(4162));
        }
        Analytics analytics = (Analytics) this.sizeFilter;
        PluginOwner pluginOwner = (PluginOwner) this.cameraInfo;
        analytics.getClass();
        int ratioMode;
        // Either the ForceMaxPlugin from the service locator or a MaxSizePolicy plugin for this
        // owner selects mode 2. Otherwise mode 3 applies, which leaves maxRatio null and the list
        // unfiltered.
        if (ServiceLocator.get(ForceMaxPlugin.class) != null || PluginRegistry.dispatcherFor(pluginOwner).findPlugin(MaxSizePolicy.class) != null) {
            ratioMode = 2;
        } else {
            ratioMode = 3;
        }
        Rational maxRatio;
        if (ratioMode == 0) {
            maxRatio = AspectFilter.PRIMARY_RATIO;
        } else if (ratioMode == 1) {
            maxRatio = AspectFilter.SECONDARY_RATIO;
        } else if (ratioMode == 2 && !arrayList.isEmpty()) {
            // Keep only sizes with the aspect ratio of the largest one.
            Size largest = Collections.max(arrayList, new AreaComparator(false));
            // Collections.max throws on an empty list, which the isEmpty check prevents, so an
            // empty list gets no ratio. Example: from 4000x3000, 1920x1080 and 640x480 the largest
            // by area is 4000x3000, so maxRatio is 4000/3000 and only sizes that
            // AspectFilter.matches against it remain.
            maxRatio = new Rational(largest.getWidth(), largest.getHeight());
        } else {
            maxRatio = null;
        }
        Size[] sizeArr3;
        if (maxRatio == null) {
            sizeArr3 = (Size[]) arrayList.toArray((Size[]) arrayList.toArray(new Size[0]));
        } else {
            ArrayList matching = new ArrayList();
            for (Object item : arrayList) {
                Size size = (Size) item;
                if (AspectFilter.matches(size, maxRatio)) {
                    matching.add(size);
                }
            }
            sizeArr3 = (Size[]) matching.toArray(new Size[0]);
        }
        // Logged with a different message from the earlier check, since here sizes may also have
        // been removed by the ratio filter.
        if (sizeArr3.length == 0) {
            Logger.logError(StringTable.get(4161), StringTable.get(4163));
        }
        return sizeArr3;
    }

    /**
     * Casts each field to the type the request needs; fields left null pass through as null.
     */
    public final AccountRequest createConfig() {
        return new AccountRequest((Account) this.cameraInfo, (Credentials) this.quirks, (String) this.cameraIds, (String) this.dbHelper, (NoOptions) this.sizeFilter);
    }

    /**
     * Must run on the main thread and requires quirks to hold a SessionCounter. Reads under the
     * counter's lock so buffer and offset are consistent; for example, a buffer of 5 with offset 2
     * gives 3.
     */
    public final int getAvailableCount() {
        ThreadGuard.checkMainThread();
        boolean hasCounter = true;
        if (((SessionCounter) this.quirks) == null) {
            hasCounter = false;
        }
        ParcelUtil.checkState(StringTable.get(4164), hasCounter);
        SessionCounter sessionCounter = (SessionCounter) this.quirks;
        synchronized (sessionCounter.lock) {
            return sessionCounter.buffer.size() - sessionCounter.offset;
        }
    }

    /**
     * Requires the main thread and at least one available item according to getAvailableCount,
     * then clears cameraInfo.
     */
    public final void release() {
        ThreadGuard.checkMainThread();
        boolean hasItems = getAvailableCount() > 0;
        ParcelUtil.checkState(StringTable.get(4165), hasItems);
        b_2.z(this.cameraInfo);
        this.cameraInfo = null;
        throw null;
    }

    /**
     * Mode 4 sets sizeFilter to NoOptions; modes 2, 3 and 10 leave every field null; any other
     * mode starts cameraIds as an empty HashSet.
     */
    public CameraCapabilities(int mode) {
        if (mode == 4) {
            this.sizeFilter = NoOptions.INSTANCE;
        } else if (mode != 2 && mode != 3 && mode != 10) {
            this.cameraIds = new HashSet<>();
            this.cameraInfo = null;
        }
    }
}
