package app.data;

import java.util.Map;

/** The multimap kind whose values are lists. */
public abstract class SampleList extends MapBackend {
    public SampleList(Map map) {
        super(map);
    }
}
