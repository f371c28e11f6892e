package androidx.recyclerview.widget;

import widget.ListLayout;

/**
 * androidx RecyclerView: c0 whether layout is suppressed, Q the layout
 * manager.
 */
public class RecyclerView {

    public boolean c0;
    public ListLayout Q;
}
