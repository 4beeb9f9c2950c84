// Stands in for the sample module of the Baidu face SDK (com.baidu.idl.face.example, shipped with the
// licensed SDK, not served): only the members the project uses.
package com.baidu.idl.face.example;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample's application: the liveness and quality settings shared by the capture screens.
 */
public class ExampleApplication extends Application {
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;
    /** 0 normal, 1 loose, 2 strict. */
    public static int qualityLevel = 0;
}
