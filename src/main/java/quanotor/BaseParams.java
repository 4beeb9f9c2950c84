/*
 * Snapshots the device's identity and OS fields from DeviceInfo at construction, so each instance
 * holds the values of that moment. With no context from AppUtil the constructor returns early and
 * every field stays null.
 */
package quanotor;

import android.content.Context;

/**
 * Device fields sent with every request of the flow, read from DeviceInfo.
 */
public class BaseParams {
    private String deviceUuid;
    private String deviceHash;
    private String packageName;
    private String appVersion;
    private String deviceType;
    private String osPlatform;
    private String osVersion;

    public BaseParams() {
        Context context = AppUtil.getContext();
        if (context == null) {
            return;
        }
        DeviceInfo device = DeviceInfo.getInstance(context);
        deviceUuid = device.getDeviceUuid();
        deviceHash = device.getDeviceHash();
        packageName = device.getPackageName();
        appVersion = device.getVersionName();
        // The model fills deviceType; these field names differ from the DeviceInfo getters.
        deviceType = device.getModel();
        osPlatform = device.getOs();
        osVersion = device.getOsVersion();
    }
}
