package androidx.camera.lifecycle;

import android.content.Context;

import concurrent.PendingFuture;

/**
 * The camera provider, one per process (instance). lock guards initializeFuture, the future of its
 * initialization; config is the configuration it was initialized with, context the application
 * context.
 */
public final class ProcessCameraProvider {
    public static final ProcessCameraProvider instance = new ProcessCameraProvider();
    public final Object lock = new Object();
    public PendingFuture initializeFuture;
    public Object config;
    public Context context;
}
