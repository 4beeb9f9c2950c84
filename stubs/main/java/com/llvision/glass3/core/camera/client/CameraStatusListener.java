// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.camera.client;

/**
 * Told of the glasses camera's state.
 */
public interface CameraStatusListener {
    void onCameraOpened();

    void onCameraConnected();

    void onCameraDisconnected();

    void onCameraClosed();

    void onError(int errorCode);
}
