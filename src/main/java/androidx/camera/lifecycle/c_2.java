package androidx.camera.lifecycle;

import android.content.Context;

import concurrent.PendingFuture;

/**
 * The process camera provider (one per process, f). a guards b, the future of its initialization;
 * c is the configuration it was initialized with, e the application context.
 */
public final class c_2 {
    public static final c_2 f = new c_2();
    public final Object a = new Object();
    public PendingFuture b;
    public Object c;
    public Context e;
}
