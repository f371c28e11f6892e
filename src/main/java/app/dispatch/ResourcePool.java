/*
 * Shared holder whose fields take different roles depending on the constructor. As the
 * process-wide owner of a ServiceBinding it keeps the application context, a scheduled executor
 * and the current binding. requestConnection routes each request to that binding and replaces it
 * once it stops accepting work. As a frame buffer it keeps the newest settled capture results in a
 * bounded deque and closes the ones it drops.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import app.proxy.StringTable;

import capture.CaptureResultInfo;

import contracts.ResultContract;

import descriptors.AeState;
import descriptors.AfState;
import descriptors.AwbState;
import descriptors.CaptureMetadata;

import imaging.Encoding;
import imaging.FrameInfo;

import java.util.ArrayDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import messages.RemovalCallback;

import tasks.Task;

import threads.NamedThreadFactory;

// The fields hold different kinds of values depending on the constructor used.
public final class ResourcePool {
    public static ResourcePool instance;
    public Object callback;
    public Object executor;
    public int maxSize;
    public Object queue;

    public ResourcePool(Context context, ScheduledExecutorService executor) {
        // A fresh binding starts in state 0 and only binds when the first request arrives.
        this.callback = new ServiceBinding(this);
        this.maxSize = 1;
        this.executor = executor;
        // Keeping the application context rather than the caller's means the singleton holds no
        // reference to, say, an Activity.
        queue = context.getApplicationContext();
    }

    public ResourcePool(androidx.activity.ActivityResultRegistry owner, String key, int code, ResultContract contract) {
        callback = owner;
        queue = key;
        maxSize = code;
        executor = contract;
    }

    public ResourcePool(RemovalCallback callback) {
        executor = new Object();
        maxSize = 3;
        queue = new ArrayDeque<>(maxSize);
        this.callback = callback;
    }

    /**
     * The first call creates the instance with a single-threaded scheduled executor built on a
     * NamedThreadFactory. Later calls ignore their context and return the same instance.
     */
    public static synchronized ResourcePool getInstance(Context context) {
        ResourcePool resourcePool;
        synchronized (ResourcePool.class) {
            if (instance == null) {
                instance = new ResourcePool(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(StringTable.get(6754)))));
            }
            resourcePool = instance;
        }
        return resourcePool;
    }

    public final void handleCaptureResult(Encoding encoding) throws Exception {
        FrameInfo info = encoding.getInfo();
        CaptureMetadata metadata = null;

        if (info instanceof CaptureResultInfo) {
            CaptureResultInfo b = (CaptureResultInfo) info;
            metadata = b.captureResult;
        }
        
        // A frame is kept only when autofocus is locked or passively focused and both exposure and
        // white balance have converged. Frames without capture metadata, or in any other state,
        // are closed at once.
        if (metadata != null && (metadata.getAfState() == AfState.LOCKED_FOCUSED || metadata.getAfState() == AfState.PASSIVE_FOCUSED)) {
            if (metadata.getAeState() == AeState.CONVERGED && metadata.getAwbState() == AwbState.CONVERGED) {
                enqueue(encoding);
                return;
            }
        }
        ((RemovalCallback) callback).getClass();
        encoding.close();
    }

    public final void enqueue(Object byteData) throws Exception {
        Object oldestData;
        synchronized (executor) {
            // The newest frame goes at the head. When the deque already holds maxSize frames, the
            // oldest, at the tail, is evicted: with maxSize 3 and three frames held, a fourth
            // pushes out the first one added.
            if (((ArrayDeque) queue).size() >= maxSize) {
                synchronized (executor) {
                    oldestData = ((ArrayDeque) queue).removeLast();
                }
            } else {
                oldestData = null;
            }
            ((ArrayDeque) queue).addFirst(byteData);
        }
        
        // The evicted frame is closed outside the lock, and only when a callback is set.
        RemovalCallback callback = (RemovalCallback) this.callback;
        if (callback != null && oldestData != null) {
            callback.getClass();
            ((Encoding) oldestData).close();
        }
    }

    public final synchronized Task requestConnection(TypedServiceRequest request) {
        String tag = StringTable.get(6755);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String logTag = StringTable.get(6756);
            String prefix = StringTable.get(6757);
            String requestStr = String.valueOf(request);

            StringBuilder sb = new StringBuilder(requestStr.length() + 9);
            sb.append(prefix);
            sb.append(requestStr);

            Log.d(logTag, sb.toString());
        }

        ServiceBinding binding = (ServiceBinding) callback;
        // sendRequest refuses work only once the binding is unbinding or closed (states 3 and 4).
        // A new binding then takes over, and sending the request to it starts a new bind.
        boolean sent = binding.sendRequest(request);
        if (!sent) {
            ServiceBinding newBinding = new ServiceBinding(this);
            callback = newBinding;
            newBinding.sendRequest(request);
        }

        Task task = request.callbacks.task;
        return task;
    }
}
