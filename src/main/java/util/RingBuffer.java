package util;

/**
 * A pool of at most maxSize released objects for reuse; kind 1 is shared between threads and
 * synchronizes, kind 0 is not.
 */
public final class RingBuffer {
    public final Object[] pool;
    public final int kind;
    public int size;

    public RingBuffer(int maxSize, int kind) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException();
        }
        this.pool = new Object[maxSize];
        this.kind = kind;
    }

    /**
     * Keeps the object for reuse; false when the pool is full. Releasing an object twice is an
     * error.
     */
    public final boolean release(Object instance) {
        if (this.kind == 1) {
            synchronized (this.pool) {
                return put(instance);
            }
        }
        return put(instance);
    }

    private boolean put(Object instance) {
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == instance) {
                throw new IllegalStateException();
            }
        }
        if (this.size < this.pool.length) {
            this.pool[this.size++] = instance;
            return true;
        }
        return false;
    }
}
