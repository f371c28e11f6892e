/*
 * Request with a type code: type 1 passes 1 to PendingRequest, and every other type passes 2.
 */
package app.dispatch;

import android.os.Bundle;

public final class TypedServiceRequest extends PendingRequest {
    public final int type;

    public TypedServiceRequest(int what, Bundle extras, int type) {
        super(what, type == 1 ? 1 : 2, extras);
        this.type = type;
    }
}
