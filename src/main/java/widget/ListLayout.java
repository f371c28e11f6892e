package widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView's layout manager, which scrolls the list.
 */
public interface ListLayout {

    void smoothScrollToPosition(RecyclerView recyclerView, int position);
}
