// Stands in for the Baidu face SDK (com.baidu.idl.face.platform, licensed, not served): its licence
// check refuses, since no licence bound to this app can be had here.
package com.baidu.idl.face.platform;

/**
 * Liveness actions the user is asked to perform.
 */
public enum LivenessTypeEnum {
    Eye,
    Mouth
}
