// Stands in for the LLVision Glass3 SDK (vendor AAR, not served); no glasses are ever connected here.
package com.llvision.glass3.platform;

import android.content.Context;

import com.llvision.glass3.core.camera.client.CameraException;
import com.llvision.glass3.core.camera.client.ICameraClient;
import com.llvision.glass3.core.lcd.client.ILCDClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The glasses service. It connects with no glasses attached: the device list is empty and the
 * camera and display clients refuse every device.
 */
public class LLVisionGlass3SDK {
    private static final LLVisionGlass3SDK INSTANCE = new LLVisionGlass3SDK();
    private final List<ConnectionStatusListener> listeners = new ArrayList<>();

    public static LLVisionGlass3SDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ConnectionStatusListener listener) {
        listener.onServiceConnected(getConnected());
        for (ConnectionStatusListener registered : new ArrayList<>(listeners)) {
            registered.onServiceConnected(getConnected());
        }
    }

    public void registerConnectionListener(ConnectionStatusListener listener) {
        listeners.add(listener);
    }

    public void unRegisterConnectionListener(ConnectionStatusListener listener) {
        listeners.remove(listener);
    }

    public List<IGlass3Device> getGlass3DeviceList() throws GlassException {
        return getConnected();
    }

    /**
     * 2 is the camera client, 3 the display client.
     */
    public Object getGlass3Client(int type) throws GlassException {
        switch (type) {
            case 2:
                return (ICameraClient) (device, listener) -> {
                    throw new CameraException("Glass isn't connected.");
                };
            case 3:
                return (ILCDClient) device -> {
                    throw new GlassException("Glass isn't connected.");
                };
            default:
                throw new GlassException("No client of type " + type);
        }
    }

    private List<IGlass3Device> getConnected() {
        return Collections.emptyList();
    }
}
