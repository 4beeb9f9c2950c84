// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.platform;

import com.llvision.glxss.common.exception.BaseException;

/**
 * A platform call that failed.
 */
public class GlassException extends BaseException {
    public GlassException(String message) {
        super(message);
    }
}
