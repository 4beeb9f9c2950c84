/*
 * Connection listener bound to a YogoHomeActivity: it ignores all device and service events and
 * only shows a short toast, through the activity's application context, when SDK initialisation
 * reports an error.
 */
package com.nordalia.activity;

import com.llvision.glass3.platform.ConnectionStatusListener;
import com.llvision.glass3.platform.IGlass3Device;
import com.llvision.glxss.common.utils.ToastUtils;

import java.util.List;

class HomeConnectionListener implements ConnectionStatusListener {
    /**
     * Held only to reach the application context for that toast.
     */
    final YogoHomeActivity activity;

    HomeConnectionListener(YogoHomeActivity homeActivity) {
        activity = homeActivity;
    }

    public void onDeviceConnect(IGlass3Device glass3Device) {
    }

    public void onDeviceDisconnect(IGlass3Device glass3Device) {
    }

    public void onError(int errorCode, String errorMsg) {
        ToastUtils.showShort(activity.getApplicationContext(), "Init llvision sdk failed!!!");
    }

    public void onServiceConnected(List<IGlass3Device> connectedGlass3Devices) {
    }

    public void onServiceDisconnected() {
    }
}
