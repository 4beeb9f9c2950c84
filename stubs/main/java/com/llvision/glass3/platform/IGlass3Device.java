// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.platform;

/**
 * A pair of connected glasses.
 */
public interface IGlass3Device {
}
