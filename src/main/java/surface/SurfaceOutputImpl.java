/*
 * Builds, once in its constructor, a 4x4 texture matrix that flips y, rotates about the texture
 * center, optionally mirrors and crops. It then multiplies that matrix by the inverse of a matrix
 * describing the source camera. notifyListener and close share the lock-guarded listener, executor
 * and flags. A notification that arrives before both a listener and an executor exist only sets
 * mCallbackInvoked, and after close no notification is dispatched. close needs mSurfaceProvider
 * assigned beforehand, because it calls set on it without a null check.
 */
package surface;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import concurrent.PendingFuture;

import async.Completer;

import app.data.Logger;

import app.encoding.ParcelUtil;

import imaging.ImageUtils;

import io.IoUtils;

import messages.CameraInfoImpl;

import messages.ModuleGroup;

import messages.NotifyTask;

import output.SurfaceOutput;

import app.proxy.StringTable;

import transform.TransformInfo;

import java.util.function.Consumer;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Surface output that holds a texture transform built from the crop rect, rotation and mirroring,
 * and notifies a user listener on its executor.
 */
public final class SurfaceOutputImpl implements SurfaceOutput {
    public final Surface mSurface;
    public final int mTargets;
    /**
     * Column-major 4x4 matrix in the layout android.opengl.Matrix uses; written only by the
     * constructor.
     */
    public final float[] mSurfaceTransform = new float[16];
    /**
     * Passed null by every close call; it must be assigned before close runs.
     */
    public Completer mSurfaceProvider;
    // Guarded by mLock;
    public final Object mLock = new Object();
    public final PendingFuture mOutputFuture;

    // Guarded by mLock;
    public Executor mUserExecutor;
    // Guarded by mLock;
    public Consumer mUserListener;
    // Guarded by mLock;
    public boolean mCallbackInvoked = false;
    // Guarded by mLock;
    public boolean mIsClosed = false;

    public SurfaceOutputImpl(Surface surface, int targets, Size size,
            Rect cropRect, int rotationDegrees, boolean mirroring,
            TransformInfo sourceTransformInfo) {
        mSurface = surface;
        mTargets = targets;

        Rect cropRectCopy = new Rect(cropRect);

        // Each Matrix call post-multiplies, so the steps act on texture coordinates in reverse
        // call order: the crop scale written last is applied first.
        Matrix.setIdentityM(mSurfaceTransform, 0);
        // OpenGL and Android have flipped y axis
        Matrix.translateM(mSurfaceTransform, 0, 0, 1, 0);
        Matrix.scaleM(mSurfaceTransform, 0, 1, -1, 1);
        // Translating by 0.5, rotating and translating back turns the texture around its center
        // rather than its corner.
        Matrix.translateM(mSurfaceTransform, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(mSurfaceTransform, 0, rotationDegrees, 0, 0, 1);
        Matrix.translateM(mSurfaceTransform, 0, -0.5f, -0.5f, 0);
        if (mirroring) {
            // Translating by 1 and then scaling x by -1 maps x to 1 - x, a mirror that keeps
            // coordinates within 0..1.
            Matrix.translateM(mSurfaceTransform, 0, 1, 0, 0);
            Matrix.scaleM(mSurfaceTransform, 0, -1, 1, 1);
        }

        // Map the crop rect into the rotated buffer and apply it as a translate and scale of the
        // texture coordinates.
        final Size rotatedSize = ImageUtils.getRotatedSize(rotationDegrees, size);
        final android.graphics.Matrix additionalTransform = ImageUtils.getRectToRect(rotationDegrees,
                ImageUtils.sizeToRectF(size), ImageUtils.sizeToRectF(rotatedSize), mirroring);
        final RectF cropRectF = new RectF(cropRectCopy);
        additionalTransform.mapRect(cropRectF);

        // The ratios are fractions of the rotated size, with y measured from the bottom because of
        // the flip. Example: a rotated size of 1000x500 and a mapped crop at left 100, top 50,
        // sized 800x400 give a start of 0.1, 0.1 and a scale of 0.8, 0.8, since (500 - 400 - 50) /
        // 500 = 0.1.
        float croppedStartXRatio = cropRectF.left / rotatedSize.getWidth();
        float croppedStartYRatio =
                (rotatedSize.getHeight() - cropRectF.height() - cropRectF.top) / rotatedSize.getHeight();
        float croppedWidthRatio = cropRectF.width() / rotatedSize.getWidth();
        float croppedHeightRatio = cropRectF.height() / rotatedSize.getHeight();

        Matrix.translateM(mSurfaceTransform, 0, croppedStartXRatio, croppedStartYRatio, 0);
        Matrix.scaleM(mSurfaceTransform, 0, croppedWidthRatio, croppedHeightRatio, 1);

        // Undo the rotation and mirroring of the source camera, if one is given.
        float[] externalTransform = new float[16];
        Matrix.setIdentityM(externalTransform, 0);
        // Opengl and android have flipped y axis
        Matrix.translateM(externalTransform, 0, 0, 1, 0);
        Matrix.scaleM(externalTransform, 0, 1, -1, 1);

        if (sourceTransformInfo != null) {
            boolean hasTransform = sourceTransformInfo.hasTransform();
            ParcelUtil.checkArgument(StringTable.get(3488), hasTransform);

            Matrix.translateM(externalTransform, 0, 0.5f, 0.5f, 0);
            Matrix.rotateM(externalTransform, 0,
                    ((CameraInfoImpl) sourceTransformInfo.getCameraInfo()).getRotationDegrees(0), 0, 0, 1);
            Matrix.translateM(externalTransform, 0, -0.5f, -0.5f, 0);
            // A lens facing value of 0 adds the same 1 - x mirror used above.
            boolean isMirrored =
                    ((CameraInfoImpl) sourceTransformInfo.getCameraInfo()).getLensFacing() == 0;
            if (isMirrored) {
                Matrix.translateM(externalTransform, 0, 1, 0, 0);
                Matrix.scaleM(externalTransform, 0, -1, 1, 1);
            }
        }

        // The external matrix is inverted in place and multiplied on the left. Its leading y flip
        // is its own inverse, so it cancels the flip that starts mSurfaceTransform in both cases.
        // With no source info, the result is just rotation, mirroring and crop.
        Matrix.invertM(externalTransform, 0, externalTransform, 0);
        Matrix.multiplyMM(mSurfaceTransform, 0, externalTransform, 0, mSurfaceTransform, 0);

        mOutputFuture = IoUtils.getFuture(new ModuleGroup(12, this));
    }

    /**
     * Posts a notification to the user listener on its executor, or marks it as pending when no
     * listener or executor is set yet.
     */
    public final void notifyListener() {
        Executor userExecutor = null;
        AtomicReference<Consumer> userListener = new AtomicReference<>();
        // The listener and executor are copied under the lock and used outside it, so user code
        // never runs while mLock is held.
        synchronized (mLock) {
            // A missing listener or executor records the notification as pending in
            // mCallbackInvoked; with both set but closed, nothing is dispatched and the flag stays
            // as it was.
            if (mUserListener != null && mUserExecutor != null) {
                if (!mIsClosed) {
                    userListener.set(mUserListener);
                    userExecutor = mUserExecutor;
                    mCallbackInvoked = false;
                }
            } else {
                mCallbackInvoked = true;
            }
        }

        if (userExecutor != null) {
            try {
                // The AtomicReference carries the captured listener into the NotifyTask.
                userExecutor.execute(new NotifyTask(22, this, userListener));
            } catch (RejectedExecutionException e) {
                String tag = StringTable.get(3489);
                String message = StringTable.get(3490);
                if (Logger.isLoggable(3, tag)) {
                    Log.d(tag, message, e);
                }
            }
        }
    }

    @Override
    public final void close() {
        synchronized (mLock) {
            // Setting the flag under the lock makes later notifyListener calls skip dispatch;
            // repeated close calls leave it true.
            if (!mIsClosed) {
                mIsClosed = true;
            }
        }
        // Runs outside the lock on every call, including repeated ones.
        mSurfaceProvider.set(null);
    }
}
