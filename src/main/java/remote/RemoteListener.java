package remote;

import android.os.IInterface;

/**
 * A listener a remote service calls back through its binder.
 */
public interface RemoteListener extends IInterface {
}
