/*
 * Decides whether a collection setting is on, and starts camera capture sessions. An explicit
 * value is looked up once, under the object's lock, first in private shared preferences and then
 * in the app manifest's meta-data. When neither holds one, a TokenListener is subscribed through
 * the Sender kept in callbacks, and isEnabled falls back to the app's feature flag. The preference
 * path casts instanceId to FirebaseInstanceId and callbacks to Client and Sender, so it needs the
 * two-argument constructor; the dispatcher constructor only sets the enabled flag and the listener
 * future.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.os.BaseBundle;

import app.core2.ActionDispatcher;
import app.data.TaskUtil;
import app.proxy.StringTable;

import capture.CaptureAction;
import capture.DelayedAction;
import capture.ListenerFactory;
import capture.SessionConfig;
import capture.SessionLoader;

import com.google.firebase.iid.FirebaseInstanceId;

import futures.ResultList;
import futures.SessionFuture;

import io.IoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import messaging.Sender;

import params.EventParams;

import pipeline.PluginRegistry;

import prefs.FeatureFlag;

import quirks.AnalyticsPlugin;

import remote.Client;

import platform.AppInitializer;

import tokens.TokenListener;

public final class AnalyticsEnabledChecker {
    /**
     * Boolean found by readCollectionFlag, or null when neither preferences nor manifest hold one;
     * a non-null value overrides the feature flag in isEnabled.
     */
    public Object cachedValue;
    public final Object callbacks;
    public boolean enabled;
    public boolean initialized;
    public final Object instanceId;
    /**
     * Holds either a future or a result already complete with null, set by the dispatcher
     * constructor, or the TokenListener subscribed by ensureInitialized.
     */
    public Object listener;

    public AnalyticsEnabledChecker(ActionDispatcher actionDispatcher) {
        this.callbacks = new Object();
        this.instanceId = new ListenerFactory(this);
        boolean hasPlugin = actionDispatcher.hasPlugin(AnalyticsPlugin.class);
        this.enabled = hasPlugin;
        this.listener = hasPlugin ? IoUtils.getFuture(new DelayedAction(6, this)) : TaskUtil.forResult(null);
    }

    public AnalyticsEnabledChecker(FirebaseInstanceId firebaseInstanceId, Client client) {
        this.instanceId = firebaseInstanceId;
        this.callbacks = client;
    }

    /**
     * Gathers one surface from each CaptureAction in arrayList, in order. Once that surface list
     * resolves on the plugin registry executor, SessionLoader opens the session from the config,
     * device, params and list.
     */
    public static SessionFuture createSession(CameraDevice cameraDevice, SessionConfig sessionConfig, EventParams eventParams, List list, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((CaptureAction) it.next()).getSurface());
        }
        return SessionFuture.from(new ResultList(new ArrayList(arrayList2), false, PluginRegistry.executor())).transformAsync(new SessionLoader(sessionConfig, cameraDevice, eventParams, list), PluginRegistry.executor());
    }

    public final synchronized void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        this.enabled = true;
        Boolean value = readCollectionFlag();
        this.cachedValue = value;
        if (value == null && this.enabled) {
            TokenListener tokenListener = new TokenListener(this);
            this.listener = tokenListener;
            Sender sender = (Sender) (Client) this.callbacks;
            sender.subscribe(sender.executor, tokenListener);
        }
        // Set last, so if the lookup throws the object stays uninitialized and the next call tries
        // again.
        this.initialized = true;
    }

    public final synchronized boolean isEnabled() {
        ensureInitialized();
        Object obj = this.cachedValue;
        if (obj != null) {
            return ((Boolean) obj).booleanValue();
        }
        if (this.enabled) {
            AppInitializer app = ((FirebaseInstanceId) this.instanceId).b;
            app.checkNotDeleted();
            return ((FeatureFlag) app.featureFlag.get()).enabled.get();
        }
        return false;
    }

    public final Boolean readCollectionFlag() {
        String metaKey = StringTable.get(4326);
        AppInitializer app = ((FirebaseInstanceId) this.instanceId).b;
        app.checkNotDeleted();
        Context context = app.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringTable.get(4327), Context.MODE_PRIVATE);
        String prefsKey = StringTable.get(4328);
        // A stored preference wins over the manifest, and a stored false still counts as an
        // explicit value.
        if (sharedPreferences.contains(prefsKey)) {
            return Boolean.valueOf(sharedPreferences.getBoolean(prefsKey, false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey(metaKey)) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean(metaKey));
                    }
                    return null;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }
}
