// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.lcd.client;

import com.llvision.glass3.platform.IGlass3Device;
import com.llvision.glxss.common.exception.BaseException;

/**
 * Gives the display of a pair of glasses.
 */
public interface ILCDClient {
    IGlassDisplay getGlassDisplay(IGlass3Device device) throws BaseException;
}
