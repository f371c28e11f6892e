/*
 * Rectangle geometry for picking a focus target in one of four directions, coded 17, 33, 66 and
 * 130; each method switches on the code and throws IllegalArgumentException for any other.
 * isBetterCandidate ranks a candidate against the current best using isInDirection and
 * getGapInDirection.
 */
package app.data;

import android.graphics.Rect;

import app.proxy.StringTable;

public abstract class FocusFinderHelper {
    public static boolean isBetterCandidate(final int direction, final Rect source, final Rect candidate, final Rect best) {
        final boolean candidateOverlaps = isInDirection(direction, source, candidate);
        final boolean bestOverlaps = isInDirection(direction, source, best);
        // The candidate can only win when it overlaps the source's band across the direction of
        // travel and the best does not.
        if (bestOverlaps || !candidateOverlaps) {
            return false;
        }
        final String message = StringTable.get(3517);
        // Whether best lies entirely beyond the source's edge in this direction.
        final boolean bestBeyond;
        switch (direction) {
            case 17:
                bestBeyond = source.left >= best.right;
                break;
            case 33:
                bestBeyond = source.top >= best.bottom;
                break;
            case 66:
                bestBeyond = source.right <= best.left;
                break;
            case 130:
                bestBeyond = source.bottom <= best.top;
                break;
            default:
                throw new IllegalArgumentException(message);
        }
        // A best that is not wholly past the source's edge loses to the overlapping candidate; for
        // 17 and 66 the candidate wins even when it is.
        if (!bestBeyond) {
            return true;
        }
        if (direction == 17 || direction == 66) {
            return true;
        }
        // Only 33 and 130 reach here. For 130, a source bottom of 100 and a candidate top of 120
        // give a gap of 20; a best bottom of 150 gives a far edge of 50; 20 < 50, so the candidate
        // wins, while a candidate top of 160 (gap 60) would lose.
        final int candidateGap = getGapInDirection(direction, source, candidate);
        final int bestFarEdge;
        switch (direction) {
            case 17:
                bestFarEdge = source.left - best.left;
                break;
            case 33:
                bestFarEdge = source.top - best.top;
                break;
            case 66:
                bestFarEdge = best.right - source.right;
                break;
            case 130:
                bestFarEdge = best.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException(message);
        }
        return candidateGap < Math.max(1, bestFarEdge);
    }

    /**
     * Tests overlap on the cross axis, counting touching edges: for 17, with before spanning top 0
     * to bottom 100 and after spanning 90 to 200, 200 >= 0 and 90 <= 100, so it returns true.
     */
    public static boolean isInDirection(final int direction, final Rect before, final Rect after) {
        switch (direction) {
            case 17:
            case 66:
                return after.bottom >= before.top && after.top <= before.bottom;
            case 33:
            case 130:
                return after.right >= before.left && after.left <= before.right;
            default:
                throw new IllegalArgumentException(StringTable.get(3518));
        }
    }

    /**
     * For 17, before left 50 right 100 and after left 10 right 60 give 100 > 60 and 50 > 10, so
     * true; moving after's left to 50 makes it false.
     */
    public static boolean isNotBeyondDirection(final int direction, final Rect before, final Rect after) {
        switch (direction) {
            case 17:
                return (before.right > after.right || before.left >= after.right) && before.left > after.left;
            case 33:
                return (before.bottom > after.bottom || before.top >= after.bottom) && before.top > after.top;
            case 66:
                return (before.left < after.left || before.right <= after.left) && before.right < after.right;
            case 130:
                return (before.top < after.top || before.bottom <= after.top) && before.bottom < after.bottom;
            default:
                throw new IllegalArgumentException(StringTable.get(3519));
        }
    }

    /**
     * Clamped at zero, so overlapping rectangles report no gap; for 66, before.right 100 with
     * after.left 130 gives 30, and with after.left 80 gives 0.
     */
    public static int getGapInDirection(final int direction, final Rect before, final Rect after) {
        switch (direction) {
            case 17:
                return Math.max(0, before.left - after.right);
            case 33:
                return Math.max(0, before.top - after.bottom);
            case 66:
                return Math.max(0, after.left - before.right);
            case 130:
                return Math.max(0, after.top - before.bottom);
            default:
                throw new IllegalArgumentException(StringTable.get(3520));
        }
    }

    /**
     * Distance between centres on the cross axis, using integer halving of height or width.
     */
    public static int getPerpendicularDistance(final int direction, final Rect before, final Rect after) {
        switch (direction) {
            case 17:
            case 66:
                return Math.abs(before.top + before.height() / 2 - (after.top + after.height() / 2));
            case 33:
            case 130:
                return Math.abs(before.left + before.width() / 2 - (after.left + after.width() / 2));
            default:
                throw new IllegalArgumentException(StringTable.get(3521));
        }
    }
}
