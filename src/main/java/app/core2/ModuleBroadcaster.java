/*
 * Asks the platform services to install named modules, and picks the path by the installed
 * services version. On newer versions, each name maps to a Feature through featureMap, and the
 * features are wrapped in a FeatureListProvider and turned into a FeatureRequest. The request's
 * task then reports to the shared install listener. On older versions, an explicit broadcast
 * intent carries the joined names and the caller's package name. The static maps link names to ten
 * Feature objects. legacyFeatureMap holds nine of them under keys of its own.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import api.internal.CallHolder;

import apis.ApiHolder;

import app.data.ApiFeatures;
import app.data.TaskUtil;

import app.proxy.StringTable;

import callbacks.TaskCallbacks;

import checks.FeatureMap;
import checks.Preconditions;

import com.google.android.gms.internal.measurement.v1_2;

import common.Feature;
import common.AvailabilityChecker;

import install.InstallClient;

import request.FeatureRequest;

import response.AvailabilityResponse;

import tasks.Task;
import tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleBroadcaster {
    public static final Feature[] NO_FEATURES = new Feature[0];
    /**
     * Version 1 like every feature here; it is the first entry in both maps.
     */
    public static final Feature FIRST_FEATURE = new Feature(StringTable.get(19394), 1L);
    public static final FeatureMap legacyFeatureMap;
    public static final FeatureMap featureMap;

    static {
        // Both maps are filled from these same objects, so matching entries in either map return
        // the identical Feature instance.
        Feature feature2 = new Feature(StringTable.get(19395), 1L);
        Feature feature3 = new Feature(StringTable.get(19396), 1L);
        Feature feature4 = new Feature(StringTable.get(19397), 1L);
        Feature feature5 = new Feature(StringTable.get(19398), 1L);
        Feature feature6 = new Feature(StringTable.get(19399), 1L);
        Feature feature7 = new Feature(StringTable.get(19400), 1L);
        // This feature's name is also its key in featureMap
        String sharedName = StringTable.get(19401);
        Feature feature8 = new Feature(sharedName, 1L);
        Feature feature9 = new Feature(StringTable.get(19402), 1L);
        Feature feature10 = new Feature(StringTable.get(19403), 1L);
        FeatureMap.Builder builder = new FeatureMap.Builder();
        builder.put(StringTable.get(19404), FIRST_FEATURE);
        builder.put(StringTable.get(19405), feature2);
        builder.put(StringTable.get(19406), feature3);
        builder.put(StringTable.get(19407), feature4);
        builder.put(StringTable.get(19408), feature5);
        builder.put(StringTable.get(19409), feature6);
        builder.put(StringTable.get(19410), feature7);
        builder.put(sharedName, feature8);
        builder.put(StringTable.get(19411), feature9);
        builder.put(StringTable.get(19412), feature10);
        featureMap = builder.build();
        // The legacy map leaves out feature9; each other feature gets its own key.
        FeatureMap.Builder legacyBuilder = new FeatureMap.Builder();
        legacyBuilder.put(StringTable.get(19413), FIRST_FEATURE);
        legacyBuilder.put(StringTable.get(19414), feature2);
        legacyBuilder.put(StringTable.get(19415), feature3);
        legacyBuilder.put(StringTable.get(19416), feature4);
        legacyBuilder.put(StringTable.get(19417), feature5);
        legacyBuilder.put(StringTable.get(19418), feature6);
        legacyBuilder.put(StringTable.get(19419), feature7);
        legacyBuilder.put(StringTable.get(19420), feature8);
        legacyBuilder.put(StringTable.get(19421), feature10);
        legacyFeatureMap = legacyBuilder.build();
    }

    /**
     * The list holds module names. On the newer path, each name must be a key in featureMap, or
     * resolveFeatures fails its null check. The caller gets no result back; the outcome goes to
     * the listener.
     */
    public static void broadcastModules(Context context, List list) {
        int apkVersion = AvailabilityChecker.INSTANCE.getApkVersion(context);
        // Recent services versions take an API request; older ones get a broadcast intent
        if (apkVersion >= 221500000) {
            Feature[] features = resolveFeatures(list, featureMap);
            ArrayList providers = new ArrayList<>();
            providers.add(new FeatureListProvider(features, 1));
            // The list was just given one provider, so this argument check passes on this path.
            boolean notEmpty = !providers.isEmpty();
            Preconditions.checkArgument(StringTable.get(19422), notEmpty);
            ApiHolder client = new InstallClient(context);
            FeatureRequest featureRequest = FeatureRequest.fromProviders(providers, true);
            Task task;
            // A request with no features completes at once with AvailabilityResponse(0, false) and
            // makes no service call.
            if (featureRequest.features.isEmpty()) {
                task = TaskUtil.forResult(new AvailabilityResponse(0, false));
            } else {
                // The call needs MODULE_API and uses a v1_2 callback that holds the client and
                // request. The copy, not the holder, goes to schedule.
                CallHolder callHolder = new CallHolder(0);
                callHolder.target = new Feature[]{ApiFeatures.MODULE_API};
                callHolder.scheduled = true;
                callHolder.pendingValue = 27304;
                callHolder.callback = new v1_2(25, client, featureRequest);
                task = client.schedule(0, callHolder.copy());
            }
            TaskCallbacks callback = TaskCallbacks.INSTALL_LISTENER;
            // Either task reaches the shared install listener on the default executor.
            task.addListener(TaskExecutors.DEFAULT, callback);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(StringTable.get(19423), StringTable.get(19424));
        intent.setAction(StringTable.get(19425));
        // The names become one string joined by a separator string, e.g. two names give "a" +
        // separator + "b".
        intent.putExtra(StringTable.get(19427), TextUtils.join(StringTable.get(19426), list));
        intent.putExtra(StringTable.get(19428), context.getApplicationInfo().packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Maps names to features in order, so index i of the output matches index i of the list. For
     * example, ["a","b"] gives [map.get("a"), map.get("b")]. An unknown name yields null and fails
     * checkNotNull. An empty list gives an empty array.
     */
    public static Feature[] resolveFeatures(List list, FeatureMap map) {
        Feature[] featureArr = new Feature[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Feature feature = (Feature) map.get(list.get(i));
            Preconditions.checkNotNull(feature);
            featureArr[i] = feature;
        }
        return featureArr;
    }
}
