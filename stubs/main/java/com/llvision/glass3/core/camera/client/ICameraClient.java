// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.camera.client;

import com.llvision.glass3.platform.IGlass3Device;
import com.llvision.glxss.common.exception.BaseException;

/**
 * Opens the camera of a pair of glasses.
 */
public interface ICameraClient {
    ICameraDevice openCamera(IGlass3Device device, CameraStatusListener listener) throws BaseException;
}
