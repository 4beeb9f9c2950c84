package com.talrinor.platform;

import android.content.Context;
import android.os.Handler;

import quanotor.HandshakeStats;
import quanotor.StatsReporter;

public class CryptoManager {

    static boolean nativeLoaded = true;

    static {
        try {
            System.loadLibrary("TalrinorCryptoLib");
        } catch (Throwable e) {
            nativeLoaded  = false;
        }
    }

    private final Context context;
    private static CryptoManager instance;
    private static final Object instanceLock = new Object();

    private CryptoManager(Context context) {
        this.context = context;

        initMobileCert(context);
        initMobileKey();
        initMobileKeyGm();
        initMobileCertSm(context, this.context.getFilesDir()+"");
    }

    private int successCount = 0;
    private int failureCount = 0;

    private synchronized void flushStats(boolean ignoreFlushRange) {
        if(getHandshakeStatus() == '\u0001'){  // 成功
            successCount++;
        }else{
            failureCount++;  // 失败
        }
        if(successCount >= 10 || ignoreFlushRange){  // 成功10次或强制时统一上报
            StatsReporter.report(getContext(), new HandshakeStats(0, successCount, failureCount));
            successCount = 0;
            failureCount = 0;
        }
    }

    public static CryptoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CryptoManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public String getLibVersion(){

        if(nativeLoaded){
            return NativeCryptoUtils.NativeGetLibVersion();
        }else{
            return String.valueOf(22222);
        }
    }

    public void startHandshake(){
        startAutoHandshake(null,0,null);
    }

    public void startAutoHandshake(String bootUpUrl,int isOn,String pubKey){
        if(nativeLoaded){
            if(bootUpUrl == null || bootUpUrl.equals("")){
                bootUpUrl = "";
                isOn = 0;
                pubKey = "";
            }
            NativeCryptoUtils.NativeStartAutoHandshake(bootUpUrl,isOn,pubKey);//发起秘钥协商任务
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flushStats(true);
                }
            }, 1000);
        }
    }

    public byte[] initMobileCert(Context context){

        if(nativeLoaded){
            return NativeCryptoUtils.NativeMobileCertInit(context);
        }else{
            return "22222".getBytes();
        }
    }

    public byte[] initMobileCertSm(Context context,String filePath){

        if(nativeLoaded){
            return NativeCryptoUtils.NativeMobileCertSmInit(context,filePath);
        }else{
            return "22222".getBytes();
        }
    }

    public void initMobileKeyGm(){
        if(nativeLoaded){
            NativeCryptoUtils.NativeMobileKeyGmInit();
        }
    }

    public void initMobileKey(){
        if(nativeLoaded){
            NativeCryptoUtils.NativeMobileKeyInit();
        }
    }

    public byte[] encodeDataToServer(String appId, long time){
        return encodeDataToServer(appId, time, null, null, null, null, null, 0);
    }

    public byte[] encodeDataToServer(String appId, long time, String dataJsonStr, String paramKey, String bKey, String ivKey, String bootUpUrl, int isOn) {
        if(nativeLoaded){
            if(bootUpUrl == null || bootUpUrl.equals("")){
                bootUpUrl = "http://aks.jdpay.com/";
                ivKey = "";
                isOn = 0;
            }
            flushStats(false);  // 统计
            return NativeCryptoUtils.NativeEncodeDataToServer(appId, time, dataJsonStr, paramKey, bKey, ivKey, bootUpUrl, isOn);
        }else{
            return "22222".getBytes();
        }
    }

    public byte[] buildP7Envelope(String base64UC, byte[] originalData) {
        if(nativeLoaded){
            return NativeCryptoUtils.NativeP7Envelope(base64UC,originalData);
        }else{
            return "22222".getBytes();
        }
    }

    public byte[] verifyP1Sign(byte[] inData, int inLen, byte[] p1_p7_cms, byte[] p7_data) {
        if(nativeLoaded){
            return NativeCryptoUtils.NativeVerifyP1SignMsg(inData, inLen, p1_p7_cms, p7_data);
        }else{
            return "22222".getBytes();
        }
    }

    Context getContext() {return this.context;}

    public byte[] getDeviceGuid() {
        if(nativeLoaded){
            return NativeCryptoUtils.NativeGetDeviceGUID();
        }else{
            return "22222".getBytes();
        }
    }

    public char getHandshakeStatus(){
        if(nativeLoaded){
            return NativeCryptoUtils.NativeGetHandshakeStatus();
        }else{
            return '\"';
        }
    }

}
