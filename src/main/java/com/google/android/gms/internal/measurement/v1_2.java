package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.SparseIntArray;

import android.support.v4.media.b_2;

import android.os.RemoteException;

import api.internal.ApiCallback;
import apis.ApiException;
import app.measurement.MainThreadHandlerComponent;
import com.google.android.gms.common.api.Status;
import common.AvailabilityChecker;
import common.VersionInfo;
import service.RemoteClient;
import tasks.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A holder of two values, H and G. As MainThreadHandlerComponent's callback handler, H is that
 * component and G the callback pending on its main handler, which D() withdraws. Other roles:
 * v1_2(kind) a ClientManager's status helper (G pending results, H task sources, each mapped to
 * its sign-in flag); v1_2(b_2) ClientApiManager's registry (G caches the availability code per
 * minimum services version); v1_2(owner) with d/toString a toString builder of owner's fields;
 * v1_2(25, client, request) ModuleBroadcaster's install call (H the client, G the request).
 */
public final class v1_2 implements ApiCallback {
    public Object H;
    public Object G;

    public v1_2(Object owner) {
        this.H = owner;
    }

    public void D() {
        Runnable pending = (Runnable) G;
        if (pending != null) {
            ((MainThreadHandlerComponent) H).mainHandler.removeCallbacks(pending);
        }
        G = null;
    }

    public v1_2(int kind) {
        this.G = Collections.synchronizedMap(new WeakHashMap<>());
        this.H = Collections.synchronizedMap(new WeakHashMap<>());
    }

    public v1_2(int kind, Object client, Object request) {
        this.H = client;
        this.G = request;
    }

    /** The call sends nothing. */
    @Override
    public void call(RemoteClient client, Object holder) throws RemoteException {
    }

    public v1_2(b_2 availability) {
        this.H = availability;
        this.G = new SparseIntArray();
    }

    /** Fails the waiting task sources: all of them when all is set, else those flagged sign-in. */
    public void z(boolean all, Status status) {
        Map<ErrorReporter, Boolean> sources;
        synchronized (H) {
            sources = new HashMap<>((Map<ErrorReporter, Boolean>) H);
        }
        for (Map.Entry<ErrorReporter, Boolean> entry : sources.entrySet()) {
            if (all || entry.getValue().booleanValue()) {
                entry.getKey().setException(new ApiException(status));
            }
        }
    }

    public int checkAvailability(Context context, RemoteClient client) {
        SparseIntArray cache = (SparseIntArray) G;
        int minimumVersion = VersionInfo.clientVersion;
        int availability = cache.get(minimumVersion, -1);
        if (availability == -1) {
            availability = AvailabilityChecker.INSTANCE.checkAvailability(context, minimumVersion);
            cache.put(minimumVersion, availability);
        }
        return availability;
    }

    /** Adds name=value for owner's toString. */
    public void d(Object value, String name) {
        if (G == null) {
            G = new ArrayList<String>();
        }
        ((ArrayList<String>) G).add(name + "=" + value);
    }

    @Override
    public String toString() {
        return H.getClass().getSimpleName() + "{" + String.join(", ", (ArrayList<String>) G) + "}";
    }
}
