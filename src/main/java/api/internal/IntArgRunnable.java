/*
 * A Runnable that carries one int and a target object. Its type selects either a ClientManager
 * suspension or a smooth scroll of a calendar's list.
 */
package api.internal;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import widget.ListLayout;

import app.proxy.StringTable;

public final class IntArgRunnable implements Runnable {

    public final Object target;
    public final int arg;
    public final int type;

    public IntArgRunnable(int arg, int type, Object target) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    public final void run() {
        int i = type;
        int arg = this.arg;
        Object target = this.target;
        // type 0 forwards a suspension cause, any other type scrolls a list to the position
        switch (i) {
            case 0:
                ((ClientManager) target).handleSuspension(arg);
                break;
            default:
                // Scrolls only while the RecyclerView's c0 flag is false; when no layout is set it
                // logs an error instead of scrolling.
                RecyclerView recyclerView = ((com.google.android.material.datepicker.MaterialCalendar) target).F0;
                if (!recyclerView.c0) {
                    ListLayout layout = recyclerView.Q;
                    if (layout == null) {
                        String str = StringTable.lookup(9113);
                        Log.e(str, StringTable.lookup(9114));
                        break;
                    } else {
                        layout.smoothScrollToPosition(recyclerView, arg);
                        break;
                    }
                }
        }
    }
}
