package service;

import android.os.Binder;

import completion.Factory;

import java.util.concurrent.atomic.AtomicReference;

import tracing.Span;

/**
 * The binder that CameraCapabilities sends with its call, for the service to answer through; it
 * holds what the answer goes to.
 */
public final class Callback extends Binder {
    public final Factory factory;
    public final AtomicReference result;
    public final Span span;

    public Callback(Factory factory, AtomicReference result, Span span) {
        this.factory = factory;
        this.result = result;
        this.span = span;
    }
}
