// Stands in for the Baidu face SDK (com.baidu.idl.face.platform, licensed, not served): its licence
// check refuses, since no licence bound to this app can be had here.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Detection, quality and liveness settings of the SDK.
 */
public class FaceConfig {
    /**
     * No code in this stub reads these fields, so the values set here change nothing, whereas the
     * licensed SDK applies these settings in its detection and liveness checks.
     */
    private float blurnessValue;
    private int brightnessValue;
    private int brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private int minFaceSize;
    private float notFaceValue;
    private float eyeClosedValue;
    private int cacheImageNum;
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private boolean sound;
    private float scale;
    private int cropHeight;
    private int cropWidth;
    private float enlargeRatio;
    private long timeDetectModule;
    private float faceFarRatio;
    private float faceClosedRatio;

    public void setBlurnessValue(float value) { blurnessValue = value; }
    public void setBrightnessValue(float value) { brightnessValue = (int) value; }
    public void setBrightnessMaxValue(float value) { brightnessMaxValue = (int) value; }
    public void setOcclusionLeftEyeValue(float value) { occlusionLeftEyeValue = value; }
    public void setOcclusionRightEyeValue(float value) { occlusionRightEyeValue = value; }
    public void setOcclusionNoseValue(float value) { occlusionNoseValue = value; }
    public void setOcclusionMouthValue(float value) { occlusionMouthValue = value; }
    public void setOcclusionLeftContourValue(float value) { occlusionLeftContourValue = value; }
    public void setOcclusionRightContourValue(float value) { occlusionRightContourValue = value; }
    public void setOcclusionChinValue(float value) { occlusionChinValue = value; }
    public void setHeadPitchValue(int value) { headPitchValue = value; }
    public void setHeadYawValue(int value) { headYawValue = value; }
    public void setHeadRollValue(int value) { headRollValue = value; }
    public void setMinFaceSize(int value) { minFaceSize = value; }
    public void setNotFaceValue(float value) { notFaceValue = value; }
    public void setEyeClosedValue(float value) { eyeClosedValue = value; }
    public void setCacheImageNum(int value) { cacheImageNum = value; }
    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = new ArrayList<>(list); }
    public void setLivenessRandom(boolean value) { livenessRandom = value; }
    public void setSound(boolean value) { sound = value; }
    public void setScale(float value) { scale = value; }
    public void setCropHeight(int value) { cropHeight = value; }
    public void setCropWidth(int value) { cropWidth = value; }
    public void setEnlargeRatio(float value) { enlargeRatio = value; }
    public void setTimeDetectModule(long value) { timeDetectModule = value; }
    public void setFaceFarRatio(float value) { faceFarRatio = value; }
    public void setFaceClosedRatio(float value) { faceClosedRatio = value; }
}
