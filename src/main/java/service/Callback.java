package service;

import android.os.Binder;

import completion.Factory;

import java.util.concurrent.atomic.AtomicReference;

import tracing.Span;

/**
 * The binder that CameraCapabilities sends with its call, for the service to answer through.
 */
public final class Callback extends Binder {
    public Callback(Factory factory, AtomicReference result, Span span) {
    }
}
