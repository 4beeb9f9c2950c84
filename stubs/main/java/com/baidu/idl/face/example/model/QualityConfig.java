// Stands in for the sample module of the Baidu face SDK (com.baidu.idl.face.example, shipped with the
// licensed SDK, not served): only the members the project uses.
package com.baidu.idl.face.example.model;

/**
 * Quality thresholds of one level: blur, illumination range, occlusion per part and head pose.
 */
public class QualityConfig {
    private final float blur;
    private final int minIllum;
    private final int maxIllum;
    private final float occlusion;
    private final int pose;

    public QualityConfig(float blur, int minIllum, int maxIllum, float occlusion, int pose) {
        this.blur = blur;
        this.minIllum = minIllum;
        this.maxIllum = maxIllum;
        this.occlusion = occlusion;
        this.pose = pose;
    }

    public float getBlur() { return blur; }
    public int getMinIllum() { return minIllum; }
    public int getMaxIllum() { return maxIllum; }
    public float getLeftEyeOcclusion() { return occlusion; }
    public float getRightEyeOcclusion() { return occlusion; }
    public float getNoseOcclusion() { return occlusion; }
    public float getMouseOcclusion() { return occlusion; }
    public float getLeftContourOcclusion() { return occlusion; }
    public float getRightContourOcclusion() { return occlusion; }
    public float getChinOcclusion() { return occlusion; }
    public int getPitch() { return pose; }
    public int getYaw() { return pose; }
    public int getRoll() { return pose; }
}
