package com.google.android.gms.common.api;

import android.app.Activity;

/**
 * Play services' activity that starts the resolution of a connection error (the PendingIntent in
 * its extras).
 */
public class GoogleApiActivity extends Activity {

    public static int G;
}
