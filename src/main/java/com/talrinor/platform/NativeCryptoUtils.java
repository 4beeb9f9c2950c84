/*
 * This class only declares methods: each static native method binds to a function in the loaded
 * native library, and calling one before that library loads throws UnsatisfiedLinkError. The Java
 * side keeps no state; strings, ints and byte arrays pass straight through.
 */
package com.talrinor.platform;

import android.content.Context;

/**
 * JNI entry points of the TalrinorCryptoLib native library; CryptoManager calls them only once the
 * library has loaded.
 */
public class NativeCryptoUtils {
    public static native String NativeGetLibVersion();

    public static native void NativeStartAutoHandshake(String bootUpUrl, int isOn, String pubKey);

    public static native byte[] NativeMobileCertInit(Context context);

    public static native byte[] NativeMobileCertSmInit(Context context, String filePath);

    public static native void NativeMobileKeyGmInit();

    public static native void NativeMobileKeyInit();

    public static native byte[] NativeEncodeDataToServer(String appId, long time, String dataJsonStr, String paramKey,
                                                         String bKey, String ivKey, String bootUpUrl, int isOn);

    public static native byte[] NativeP7Envelope(String base64UC, byte[] originalData);

    public static native byte[] NativeVerifyP1SignMsg(byte[] inData, int inLen, byte[] p1P7Cms, byte[] p7Data);

    public static native byte[] NativeGetDeviceGUID();

    /**
     * The status comes back as a Java char, a 16-bit value, not a boolean.
     */
    public static native char NativeGetHandshakeStatus();
}
