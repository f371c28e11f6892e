package holders;

import analysis.Analyzer;
import analysis.Frame;

import android.app.Activity;

import app.barcode.BarcodeDetector;
import app.data.ScanResult;
import app.proxy.StringTable;
import app.settings.LifecycleCallback2;
import app.webview.DataHandler;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.BarcodeScannerOptions;

import config.ItemData;

import java.util.ArrayList;

import permissions.PermissionHelper;

import results.Pair2;

/**
 * Made with the camera fragment alone, the holder that the frame analysis reports through
 * (DataHandler reads fragment): each frame goes through the barcode detector and the codes found go
 * to DataHandler (kind 1 items, ScanResult text). Made with MainActivity twice, the LifecycleCallback2 of the
 * notification permission: asked for with request code 6; held or refused before, nothing more
 * happens.
 */
public final class FragmentHolder implements LifecycleCallback2, Analyzer {
    public final Object fragment;
    public final Object activity;
    public BarcodeDetector detector;

    public FragmentHolder(Object fragment) {
        this(fragment, null);
    }

    public FragmentHolder(Object fragment, Object activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        onResume();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
        PermissionHelper.requestPermissions((Activity) activity, new String[]{StringTable.get(15390)}, 6);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void analyze(Frame frame) {
        DataHandler handler = new DataHandler(this);
        ArrayList results = new ArrayList();
        try {
            if (this.detector == null) {
                this.detector = new BarcodeDetector(((androidx.fragment.app.Fragment) this.fragment).J(), new BarcodeScannerOptions(0, false));
            }
            for (String code : this.detector.a(frame)) {
                results.add(new Pair2(new ItemData(1, new ScanResult(code, code))));
            }
        } catch (Exception e) {
            handler.onFailure(e);
            return;
        }
        handler.onResult(results);
    }
}
