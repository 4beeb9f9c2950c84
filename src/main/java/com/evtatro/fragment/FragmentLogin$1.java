package com.evtatro.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that simulates a tap on the first item of mListConf2 when any message arrives.
 */
class FragmentLogin$1 extends Handler {
    final FragmentLogin this$0;

    FragmentLogin$1(FragmentLogin login) {
        this.this$0 = login;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Throws if the list has no child yet, so a message must only be sent once items are laid
        // out.
        this.this$0.mListConf2.getChildAt(0).performClick();
    }
}
