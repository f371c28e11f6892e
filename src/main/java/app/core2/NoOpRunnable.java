/*
 * A stateless Runnable whose run does nothing, shared through INSTANCE.
 */
package app.core2;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
