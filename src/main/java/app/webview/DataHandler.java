package app.webview;

import android.util.Base64;

import app.data.DetectionResult;
import app.data.ScanResult;
import app.proxy.StringTable;
import config.ItemData;
import holders.FragmentHolder;
import listeners.ErrorListener;
import listeners.ResultListener;
import results.Pair2;

import java.util.List;

public final class DataHandler implements ResultListener, ErrorListener {
    public final FragmentHolder task;

    public DataHandler(FragmentHolder task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object result) {
        // Each pair is handled in turn: it shuts the executor, pushes the fragment and reports. An
        // empty list does nothing at all, and the executor is not shut down.
        List<Pair2> results = (List<Pair2>) result;
        for (Pair2 itemData : results) {
            ItemData data = (ItemData) itemData.first;
            String displayValue;
            String rawValue;
            // Kind 0 carries a DetectionResult; any other kind is cast to ScanResult.
            switch (data.kind) {
                case 0:
                    displayValue = ((DetectionResult) data.payload).displayValue;
                    break;
                default:
                    displayValue = ((ScanResult) data.payload).label;
                    break;
            }
            switch (data.kind) {
                case 0:
                    rawValue = ((DetectionResult) data.payload).rawValue;
                    break;
                default:
                    rawValue = ((ScanResult) data.payload).text;
                    break;
            }
            CameraFragment fragment = (CameraFragment) task.fragment;
            fragment.shutdownExecutor();
            CameraFragment f = (CameraFragment) task.fragment;
            f.pushFragment(f);
            // The display value takes priority over the raw value. Flag 2 is NO_WRAP, so "abc" is
            // sent as "YWJj" with no line breaks.
            if (displayValue != null) {
                String encoded = Base64.encodeToString(displayValue.getBytes(), Base64.NO_WRAP);
                f.notifyEvent(StringTable.get(18288), encoded);
            } else if (rawValue != null) {
                String encoded = Base64.encodeToString(rawValue.getBytes(), Base64.NO_WRAP);
                f.notifyEvent(StringTable.get(18288), encoded);
            } else {
                f.notifyEvent(StringTable.get(18289), StringTable.get(18290));
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Here the failure is reported before the fragment is pushed, the reverse of the order in
        // onResult.
        CameraFragment fragment = (CameraFragment) task.fragment;
        fragment.shutdownExecutor();
        Object current = task.fragment;
        ((CameraFragment) current).notifyEvent(StringTable.get(18291), StringTable.get(18292));
        CameraFragment f = (CameraFragment) current;
        f.pushFragment(f);
    }
}
