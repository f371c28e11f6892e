package app.webview;

import android.view.View;

import app.proxy.StringTable;

public final class ToolbarClickListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final int type;

    public ToolbarClickListener(CameraFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 is the toolbar navigation click: the event is reported first, then the fragment
        // is pushed. Type 1, set on the preview, does nothing.
        switch (type) {
            case 0: {
                String eventId = StringTable.get(18373);
                String eventType = StringTable.get(18374);
                fragment.notifyEvent(eventId, eventType);
                fragment.pushFragment(fragment);
                return;
            }
            default:
        }
    }
}
