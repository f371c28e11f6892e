package imaging;

/**
 * An image reader that, once released, hands out no more images; release closes the reader.
 */
public final class SafeImageReader {
    public final ImageReaderWrapper imageReader;
    public final Object lock = new Object();
    public boolean released;

    public SafeImageReader(ImageReaderWrapper imageReader) {
        this.imageReader = imageReader;
    }

    public final ImageFrame acquireLatestImage() {
        synchronized (this.lock) {
            if (this.released) {
                return null;
            }
            return this.imageReader.acquireLatestImage();
        }
    }

    public final void release() {
        synchronized (this.lock) {
            this.released = true;
            this.imageReader.close();
        }
    }
}
