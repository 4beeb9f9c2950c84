// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.camera.client;

import com.llvision.glxss.common.exception.BaseException;

/**
 * A glasses-camera call that failed.
 */
public class CameraException extends BaseException {
    public CameraException(String message) {
        super(message);
    }
}
