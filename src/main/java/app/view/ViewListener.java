package app.view;

import android.view.View;

public interface ViewListener {
    void onViewAttached(View view);

    void onViewDetached();
}
