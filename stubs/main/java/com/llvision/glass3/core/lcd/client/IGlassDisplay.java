// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.core.lcd.client;

import android.app.Activity;
import android.view.View;

import com.llvision.glxss.common.exception.BaseException;

/**
 * The display of a pair of glasses: mirrors a view onto it.
 */
public interface IGlassDisplay {
    void createCaptureScreen(Activity activity, View view) throws BaseException;

    void stopCaptureScreen();
}
