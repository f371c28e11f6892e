/*
 * Consumer whose behaviour is picked by the kind given at construction. Kind 0 casts the value to
 * Encoding, runs main-thread and state checks around the helper's target, then applies the
 * encoding's value. Every other kind passes the raw value on and then runs the main-thread check.
 */
package app.camera2;

import app.config.AppDatabaseHelper;
import app.config.Encoding;
import app.core.ThreadGuard;
import app.encoding.ParcelUtil;
import java.util.function.Consumer;

public final class ResultHandler implements Consumer {
    public final int kind;
	public final AppDatabaseHelper helper;
	public ResultHandler(AppDatabaseHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }
	@Override
	public final void accept(Object value) {
        switch(kind) {
            case 0:
				Encoding result = (Encoding) value;
				helper.getClass();
				ThreadGuard.checkMainThread();
				android.support.v4.media.b_2.z(helper.target);
				ParcelUtil.checkState(null, false);
				result.getValue().apply();
				android.support.v4.media.b_2.z(helper.target);
				throw null;
            default:
                android.support.v4.media.b_2.z(value);
                this.helper.getClass();
                ThreadGuard.checkMainThread();
				throw null;
        }
    }
}
