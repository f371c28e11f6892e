package capture;

import descriptors.CaptureMetadata;
import imaging.FrameInfo;

/**
 * The information of a camera frame that comes with the capture result it was taken under.
 */
public final class CaptureResultInfo implements FrameInfo {

    public CaptureMetadata captureResult;
}
