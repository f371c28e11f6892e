/*
 * Abstract set of boolean operations, each taking an old and a new value for a field of a k0.h_2,
 * plus two void setters on a k0.g_2. The constructor ignores src.
 */
package app.data;

public abstract class SyncHelper {
    public SyncHelper(Object src) {
    }

    public abstract boolean compareAndSetHead(k0.h_2 queue, k0.d_2 oldVal, k0.d_2 newVal);

    public abstract boolean compareAndSetValue(k0.h_2 queue, Object oldVal, Object newVal);

    public abstract boolean compareAndSetNext(k0.h_2 queue, k0.g_2 oldVal, k0.g_2 newVal);

    public abstract void setPrev(k0.g_2 queue, k0.g_2 prev);

    public abstract void setThread(k0.g_2 queue, Thread newThread);

}
