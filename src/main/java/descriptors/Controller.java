package descriptors;

import android.graphics.Rect;

import async.FutureResult;

import java.util.List;

/**
 * A camera control (mode, options, sensor bounds, capture requests). CodecRegistry is the
 * do-nothing one: it keeps no state and answers empty values.
 */
public interface Controller {
    void setMode(int mode);

    Options getOptions();

    void addOptions(Options options);

    void addEncoding(Encoding encoding);

    Rect getBounds();

    void reset();

    FutureResult requestItems(int first, int second, List items);
}
