/*
 * On every message, taps the first child view currently attached to the login fragment's
 * mListConf2 list through performClick, which runs that item's click handling.
 */
package com.evtatro.fragment;

import android.os.Handler;
import android.os.Message;

class FirstMeetingClickHandler extends Handler {
    final FragmentLogin fragment;

    FirstMeetingClickHandler(FragmentLogin login) {
        this.fragment = login;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.mListConf2.getChildAt(0).performClick();
    }
}
