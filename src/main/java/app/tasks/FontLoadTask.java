package app.tasks;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import java.util.concurrent.Callable;

/**
 * Loads the font of query on a worker: 0 for a blocking load with a timeout, 1 for an
 * asynchronous one. Both do the same.
 */
public final class FontLoadTask implements Callable {
    public final String key;
    public final Context context;
    public final r_2 query;
    public final int index;

    public FontLoadTask(String key, Context context, r_2 query, int index, int kind) {
        this.key = key;
        this.context = context;
        this.query = query;
        this.index = index;
    }

    @Override
    public Object call() {
        return FontCache.loadTypeface(key, context, query, index);
    }
}
