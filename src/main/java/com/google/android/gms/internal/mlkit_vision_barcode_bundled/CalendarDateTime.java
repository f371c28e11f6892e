package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A date and time read from a barcode (calendar event fields): a its year, h the raw text it came
 * from.
 */
public final class CalendarDateTime {
    public final int a;
    public final String h;

    public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean utc, String raw) {
        this.a = year;
        this.h = raw;
    }
}
