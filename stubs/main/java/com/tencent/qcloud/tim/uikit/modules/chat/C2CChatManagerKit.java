// Stands in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served: only the members the
// project calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * The one-to-one chat manager, one per process; created on first use after IM sign-in.
 */
public class C2CChatManagerKit {
    private static C2CChatManagerKit instance;

    private C2CChatManagerKit() {
    }

    public static synchronized C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
        }
        return instance;
    }
}
