package com.google.android.gms.internal.measurement;

import android.os.Handler;

import app.measurement.MainThreadHandlerComponent;

/**
 * A holder of two values, H and G. As MainThreadHandlerComponent's callback handler, H is that
 * component and G the callback pending on its main handler, which D() withdraws.
 */
public final class v1_2 {
    public Object H;
    public Object G;

    public v1_2(Object owner) {
        this.H = owner;
    }

    public void D() {
        Runnable pending = (Runnable) G;
        Handler handler = ((MainThreadHandlerComponent) H).mainHandler;
        if (pending != null && handler != null) {
            handler.removeCallbacks(pending);
        }
        G = null;
    }
}
