/*
 * Shows the glasses' camera preview on the glasses' own display, with a transparent web view laid
 * over it. Connection callbacks from LLVisionGlass3SDK supply the device. openCamera asks the
 * camera client to open that device and passes this activity as the status listener. The status
 * callbacks then carry the chain on: onCameraOpened opens the display and connects the camera, and
 * onCameraConnected adds the preview surface and loads the page. The device, display and camera
 * handles are fields shared by these callbacks and the two buttons, and closeDisplay and
 * closeCamera undo the chain on disconnect and in onDestroy.
 */
package com.nordalia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ralnoren.khbkly.R;
import com.llvision.glass3.core.camera.client.CameraException;
import com.llvision.glass3.core.camera.client.CameraStatusListener;
import com.llvision.glass3.core.camera.client.ICameraClient;
import com.llvision.glass3.core.camera.client.ICameraDevice;
import com.llvision.glass3.core.lcd.client.IGlassDisplay;
import com.llvision.glass3.core.lcd.client.ILCDClient;
import com.llvision.glass3.platform.ConnectionStatusListener;
import com.llvision.glass3.platform.GlassException;
import com.llvision.glass3.platform.IGlass3Device;
import com.llvision.glass3.platform.LLVisionGlass3SDK;
import com.llvision.glass3.platform.base.BasePermissionActivity;
import com.llvision.glxss.common.exception.BaseException;
import com.llvision.glxss.common.ui.CameraTextureView;
import com.llvision.glxss.common.utils.LogUtil;
import com.llvision.glxss.common.utils.ToastUtils;

import java.util.List;

/**
 * 连接眼镜后打开Camera，并在眼镜的Display上显示Camera预览
 */
public class CameraDisplayShowPreviewActivity extends BasePermissionActivity implements ConnectionStatusListener, View.OnClickListener, CameraStatusListener {
    final static String TAG = CameraDisplayShowPreviewActivity.class.getSimpleName();

    /**
     * Layout inflated for the glasses rather than the phone window; openDisplay hands it to the
     * glass display as the captured screen, so its texture view and web view appear on the
     * glasses.
     */
    private View mGlassView;
    private CameraTextureView mCameraTexturePreview;

    private Button mOpenBtn;
    Button mCloseBtn;
    WebView mBaiduWebView;


    /**
     * Set by onDeviceConnect, or by openCamera taking the first listed device, and cleared again
     * in onDeviceDisconnect.
     */
    private IGlass3Device mGlass3Device;
    private ILCDClient mLcdClient;
    private IGlassDisplay mGlassDisplay;
    private ICameraClient mCameraClient;
    private ICameraDevice mCameraDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        mOpenBtn = findViewById(R.id.btn_pay);
        mCloseBtn = findViewById(R.id.btn_contact);

        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        // Registered before any device is known, so a later onDeviceConnect can start the camera;
        // it is unregistered in onDestroy.
        LLVisionGlass3SDK.getInstance().registerConnectionListener(this);

        // Built up front because onCameraOpened and onCameraConnected read its child views.
        initGlassView();

    }

    @Override
    protected void onPermissionAccepted(boolean isAgainRequest) {
        // The SDK is initialised only after the permission step succeeds; this listener reacts
        // only to errors with a toast, while device events reach the listener registered in
        // onCreate.
        LLVisionGlass3SDK.getInstance().init(this, new ConnectionStatusListener() {
            @Override
            public void onDeviceConnect(IGlass3Device glass3Device) {
            }

            @Override
            public void onDeviceDisconnect(IGlass3Device glass3Device) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showShort(getApplicationContext(), "Init llvision sdk failed!!!");
            }

            @Override
            public void onServiceConnected(List<IGlass3Device> connectedGlass3Devices) {
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                openCamera();
                break;
            case R.id.btn_contact:
                closeCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //在退出应用之前，记得关闭Display/Camera 与 注销LLVisionGlass3SDK连接监听，保证资源回收
        closeDisplay();
        closeCamera();
        LLVisionGlass3SDK.getInstance().unRegisterConnectionListener(this);
        super.onDestroy();
    }
    /**
     * Created with the activity, so it posts to the main thread; used to delay the web view load
     * after the camera connects.
     */
    private Handler mUiHandler = new Handler();

    private void initGlassView() {
        // Inflated with no parent because it is never attached to the activity's window; the glass
        // display takes it later.
        mGlassView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.group_apply_manager_layout, null);
        mCameraTexturePreview = mGlassView.findViewById(R.id.cancel_action);
        mBaiduWebView = mGlassView.findViewById(R.id.glass_web_view);
    }

    @Override
    public void onDeviceConnect(IGlass3Device iGlass3Device) {
        // Storing the device lets openCamera skip its device lookup.
        mGlass3Device = iGlass3Device;
        openCamera();
    }

    @Override
    public void onDeviceDisconnect(IGlass3Device iGlass3Device) {
        // The display is closed first, then the camera; dropping the device makes the next
        // openCamera look one up again.
        closeDisplay();
        closeCamera();
        mGlass3Device = null;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.showShort(this, "LLVision 连接出错");
    }

    @Override
    public void onServiceConnected(List<IGlass3Device> list) {

    }

    @Override
    public void onServiceDisconnected() {

    }

    /**
     * Opens the camera on the stored device, or on the first device in the SDK list when none is
     * stored. An empty list shows a toast and stops here. The outcome arrives through this
     * activity's CameraStatusListener callbacks, while mCameraDevice holds the handle that
     * openCamera returns.
     */
    void openCamera() {
        LLVisionGlass3SDK instance = LLVisionGlass3SDK.getInstance();
        if (mGlass3Device == null) {
            boolean noDevice = false;
            List<IGlass3Device> deviceList = null;
            try {
                deviceList = instance.getGlass3DeviceList();
                noDevice = deviceList.isEmpty();
                if (!noDevice) {
                    mGlass3Device = deviceList.get(0);
                }
            } catch (GlassException e) {
                e.printStackTrace();
            } finally {
                if (noDevice) {
                    ToastUtils.showShort(this, "Glass isn't connected.");
                    return;
                }
            }
        }

        //openCamera:获取LLVisionGlass3SDK实例,在LLVisionGlass3SDK实例中获取CameraClient，进而CameraClient打开Camera获取CameraDevice
        //1. 获取CameraClient
        try {
            // The client fetched with id 2 is cast to ICameraClient; a GlassException here skips
            // opening and is only logged.
            mCameraClient = (ICameraClient) instance.getGlass3Client(2);
            //2. 打开Camera获取CameraDevice
            try {
                // Passing this registers the activity for the camera status callbacks that drive
                // the rest of the setup.
                mCameraDevice = mCameraClient.openCamera(mGlass3Device, this);
            } catch (BaseException e) {
                LogUtil.e(TAG, e);
                ToastUtils.showShort(this, e.getMessage());
            }
        } catch (GlassException e) {
            LogUtil.e(TAG, e);
        }
    }

    //打开显示
    void openDisplay() {
        // Gets the client with id 3 as ILCDClient, takes the display for the current device and
        // makes mGlassView its captured screen; any failure is logged and the remaining steps are
        // skipped.
        try {
            //1. 获取LCDClient，用以控制显示服务
            mLcdClient = (ILCDClient) LLVisionGlass3SDK.getInstance().getGlass3Client(3);
            //2. 打开显示窗口，用以显示图像
            try {
                mGlassDisplay = mLcdClient.getGlassDisplay(mGlass3Device);
                mGlassDisplay.createCaptureScreen(this, mGlassView);
            } catch (BaseException e) {
                LogUtil.e(TAG, e);
            }
        } catch (GlassException e) {
            LogUtil.e(TAG, e);
        }
    }

    void closeDisplay() {
        // The null check lets onDeviceDisconnect, onCameraDisconnected and onDestroy each call
        // this; clearing the field stops a second stopCaptureScreen call.
        if (mGlassDisplay != null) {
            mGlassDisplay.stopCaptureScreen();
            mGlassDisplay = null;
        }
    }

    void closeCamera() {
        try {
            // Only an opened camera is disconnected and released; the field keeps its value, so a
            // later call relies on isCameraOpened to skip it.
            if (mCameraDevice != null && mCameraDevice.isCameraOpened()) {
                mCameraDevice.disconnect();
                mCameraDevice.release();
            }
        } catch (CameraException e) {
            LogUtil.w(TAG, e);
        }

    }

    @Override
    public void onCameraOpened() {
        LogUtil.w(TAG, "CameraStatusListener:onCameraOpened:");

        // The display is opened first, so the glass view is already shown when onCameraConnected
        // adds the preview surface.
        openDisplay();

        try {
            // The preview is set to 1280 by 720 at 30 frames per second before connect() is
            // called.
            mCameraDevice.setPreviewSize(1280, 720, 30);
            mCameraDevice.connect();
        } catch (CameraException e) {
            LogUtil.w(TAG, e);
        }
    }

    @Override
    public void onCameraConnected() {
        LogUtil.w(TAG, "CameraStatusListener:onCameraConnected:");
        // If the texture view has no surface yet, no preview surface is added and nothing in this
        // class tries again.
        if (mCameraTexturePreview.getSurface() != null) {
            try {
                mCameraDevice.addSurface(mCameraTexturePreview.getSurface(), false);
            } catch (CameraException e) {
                LogUtil.w(TAG, e);
            }
        }
        // Runs 100 ms later on the main thread: the web page over the preview on the glasses.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page loads into the web view inside mGlassView, so it appears on the
                // glasses; the transparent background then lets the camera preview underneath show
                // through.
                mBaiduWebView.loadUrl("https://www.baidu.com");
                // 设置背景透明

                mBaiduWebView.setBackgroundColor(Color.TRANSPARENT);

            }
        }, 100);


    }

    @Override
    public void onCameraDisconnected() {
        LogUtil.w(TAG, "CameraStatusListener:onCameraDisconnected:");
        // With the camera disconnected, the glass display is stopped as well.
        closeDisplay();
    }


    @Override
    public void onCameraClosed() {
        LogUtil.w(TAG, "CameraStatusListener:onCameraClosed:");
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.w(TAG, "CameraStatusListener:onCameraOpened:");
    }

}
