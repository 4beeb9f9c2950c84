// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.platform;

import java.util.List;

/**
 * Told of the glasses service and of glasses coming and going.
 */
public interface ConnectionStatusListener {
    void onServiceConnected(List<IGlass3Device> connectedGlass3Devices);

    void onServiceDisconnected();

    void onDeviceConnect(IGlass3Device glass3Device);

    void onDeviceDisconnect(IGlass3Device glass3Device);

    void onError(int errorCode, String errorMsg);
}
