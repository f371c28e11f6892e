package app.webview;

import android.view.KeyEvent;
import android.view.View;

import app.proxy.StringTable;

public final class BackKeyListener implements View.OnKeyListener {
    public final CameraFragment fragment;

    public BackKeyListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP and key 4 is BACK, so one press fires once. Only the release is
        // consumed; the press returns false.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            CameraFragment fragment = this.fragment;
            fragment.pushFragment(fragment);
            fragment.notifyEvent(StringTable.get(18396), StringTable.get(18397));
            return true;
        }
        return false;
    }
}
