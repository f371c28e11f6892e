package app.data;

import android.os.Binder;
import android.os.IInterface;

/**
 * Provides an IBinder implementation stub.
 */
public abstract class BinderStub extends Binder implements IInterface {
}
