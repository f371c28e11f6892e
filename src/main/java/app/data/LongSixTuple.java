/*
 * Copies the six fields a to f of a w_2 result, in order, into typed Long fields.
 */
package app.data;

import androidx.appcompat.widget.w_2;

public final class LongSixTuple {
    public final Long first;
    public final Long second;
    public final Long third;
    public final Long fourth;
    public final Long fifth;
    public final Long sixth;

    public LongSixTuple(w_2 result) {
        // A field holding any other type throws ClassCastException here; null values pass through
        // as null.
        first = (Long) result.a;
        second = (Long) result.b;
        third = (Long) result.c;
        fourth = (Long) result.d;
        fifth = (Long) result.e;
        sixth = (Long) result.f;
    }
}
