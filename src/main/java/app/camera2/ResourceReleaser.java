/*
 * A callback that frees resources chosen by kind when it gets a result. Kind 1 releases a Surface
 * and then its SurfaceTexture. Any kind other than 0 and 1 closes a SurfaceOutput and then unhooks
 * that output's Surface from the SurfaceManager's map and controller. Only kind 0 reads the
 * incoming result.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.camera.CameraCapabilities;

import callbacks.ResultCallback;

import surface.SurfaceController;
import surface.SurfaceManager;
import output.SurfaceOutput;

/**
 * kind fixes what the fields hold: 0 a CameraCapabilities; 1 a Surface and a SurfaceTexture;
 * otherwise a SurfaceManager and a SurfaceOutput.
 */
public final class ResourceReleaser implements ResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResourceReleaser(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                CameraCapabilities cameraCapabilities = (CameraCapabilities) this.first;
                android.support.v4.media.b_2.z(obj);
                cameraCapabilities.release();
                throw null;
            case 1:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            default:
                SurfaceManager surfaceManager = (SurfaceManager) this.first;
                SurfaceOutput outputHandle = (SurfaceOutput) this.second;
                // The output is closed before its map entry is removed, so it is closed even when
                // the manager holds no Surface for it.
                outputHandle.close();
                Surface removedSurface = (Surface) surfaceManager.surfaces.remove(outputHandle);
                // A null here means the map had no Surface for this output, so the controller is
                // left untouched.
                if (removedSurface != null) {
                    SurfaceController surfaceController = surfaceManager.controller;
                    surfaceController.setEnabled(true);
                    surfaceController.clear();
                    surfaceController.removeSurface(removedSurface, true);
                    return;
                }
                return;
        }
    }
}
