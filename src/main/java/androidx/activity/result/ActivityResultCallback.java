package androidx.activity.result;

/** The callback an activity result is handed to (ActivityResultCallback). */
public interface ActivityResultCallback {
}
