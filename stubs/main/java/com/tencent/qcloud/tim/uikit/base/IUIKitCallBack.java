// Stands in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served: only the members the
// project calls.
package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of an IM kit call.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
