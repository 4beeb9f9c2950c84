// Stands in for the Baidu face SDK (com.baidu.idl.face.platform, licensed, not served): its licence
// check refuses, since no licence bound to this app can be had here.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the SDK's config and its licence state. initialize checks the licence: a missing licence
 * file fails with LICENSE_FILE_NOT_FOUND, and any present file with LICENSE_INVALID, since the
 * licence can only be verified by the licensed SDK. The SDK is never initialised here.
 */
public class FaceSDKManager {
    public static final int LICENSE_FILE_NOT_FOUND = -1;
    public static final int LICENSE_INVALID = -2;

    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * This stub never calls initSuccess, even for a licence the SDK would accept, so isInitialized
     * stays false.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        initialized = false;
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(licenseFileName)) {
            callback.initFailure(LICENSE_INVALID, "license invalid: " + licenseId);
        } catch (IOException e) {
            callback.initFailure(LICENSE_FILE_NOT_FOUND, "license file not found: " + licenseFileName);
        }
    }
}
