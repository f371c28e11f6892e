package capture;

import android.util.Size;

import java.util.Comparator;

/**
 * Sorts sizes by area, smallest first (kind 0).
 */
public final class SizeSorter implements Comparator<Size> {
    public final int kind;

    public SizeSorter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Size a, Size b) {
        return Long.signum(((long) a.getWidth() * a.getHeight()) - ((long) b.getWidth() * b.getHeight()));
    }
}
