package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** The list of a repeated proto field. */
public final class c5_2 extends ArrayList<Object> {
}
