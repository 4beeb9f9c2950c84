// Stands in for the Huawei push token manager of the HMS Agent sources
// (com.huawei.android.hms.agent), not served: only the field the project writes.
package com.huawei.android.hms.agent;

/**
 * Whether the device's push token has been handed to IM; cleared on IM sign-out.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();

    public boolean mIsTokenSet = false;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }
}
