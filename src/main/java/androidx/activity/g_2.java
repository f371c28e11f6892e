package androidx.activity;

/** A result an activity contract can give at once, without starting the activity. */
public final class g_2 {
}
