package sizes;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders sizes by area (width times height); reversed puts the largest first.
 */
public final class AreaComparator implements Comparator<Size> {
    public final boolean reversed;

    public AreaComparator(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public final int compare(Size a, Size b) {
        int order = Long.signum(((long) a.getWidth() * a.getHeight()) - ((long) b.getWidth() * b.getHeight()));
        return this.reversed ? -order : order;
    }
}
