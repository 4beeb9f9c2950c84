// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.camera.client;

import android.view.Surface;

/**
 * An opened glasses camera.
 */
public interface ICameraDevice {
    boolean isCameraOpened() throws CameraException;

    void setPreviewSize(int width, int height, int fps) throws CameraException;

    void connect() throws CameraException;

    void disconnect() throws CameraException;

    void release() throws CameraException;

    void addSurface(Surface surface, boolean isRecordable) throws CameraException;
}
