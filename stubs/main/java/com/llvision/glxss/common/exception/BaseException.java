// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glxss.common.exception;

/**
 * An SDK call that failed.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
