package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

/**
 * Play services' LifecycleCallback, whose hooks the lifecycle fragment that hosts it calls: b
 * activity result, c create (with its saved state), d resume, e save state, f start, g stop. Each
 * hook does nothing unless overridden.
 */
public class LifecycleCallback {

    public void b(int requestCode, int resultCode, Intent data) {
    }

    public void c(Bundle savedState) {
    }

    public void d() {
    }

    public void e(Bundle outState) {
    }

    public void f() {
    }

    public void g() {
    }
}
