package capture;

import android.hardware.camera2.TotalCaptureResult;

import request.CaptureBuilder;

/**
 * The zoom control of a camera: its range, the request options it adds, and the capture results
 * it waits for.
 */
public interface CaptureCallback {
    void onCaptureResult(TotalCaptureResult result);

    void addRequestOption(CaptureBuilder builder);

    float getMinZoom();

    float getMaxZoom();

    void resetZoom();
}
