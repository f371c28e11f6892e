package apis;

import com.google.android.gms.common.api.Status;

/**
 * A failed Play services call whose status carries an intent that can resolve it.
 */
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }
}
