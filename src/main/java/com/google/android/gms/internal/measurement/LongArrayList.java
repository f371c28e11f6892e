package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** The list of a repeated 64-bit proto field (its items are Longs). */
public final class LongArrayList extends ArrayList<Object> {
}
