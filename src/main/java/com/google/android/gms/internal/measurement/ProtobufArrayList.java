package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** The list of a repeated proto field. */
public final class ProtobufArrayList extends ArrayList<Object> {
}
