package com.google.android.gms.internal.measurement;

import app.measurement.EventParams;

import java.util.Iterator;

/** Iterates over the param names of EventParams. */
public final class ParamNameIterator implements Iterator {
    private final Iterator<String> keys;

    public ParamNameIterator(EventParams params) {
        this.keys = params.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }
}
