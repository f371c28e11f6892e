package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The behaviour of a bottom sheet (Material): the sheet view it drives (R_2, weakly held). b0 is
 * the sheet's initial state.
 */
public class BottomSheetBehavior {
    public static int b0;
    public WeakReference R_2;

    /**
     * Moves the sheet to the state (which is not kept); the sheet view is the one the behaviour
     * drives.
     */
    public final void E(View child, int state, boolean isReleasingView) {
        this.R_2 = new WeakReference(child);
    }
}
