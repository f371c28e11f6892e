package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A date and time read from a barcode (calendar event fields), with the raw text it came from.
 */
public final class h_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final boolean g;
    public final String h;

    public h_2(int year, int month, int day, int hours, int minutes, int seconds, boolean utc, String raw) {
        this.a = year;
        this.b = month;
        this.c = day;
        this.d = hours;
        this.e = minutes;
        this.f = seconds;
        this.g = utc;
        this.h = raw;
    }
}
