package apis;

import com.google.android.gms.common.api.Status;

/**
 * A Play services call failed with status.
 */
public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        super(status.b + ": " + (status.c != null ? status.c : ""));
        this.status = status;
    }
}
