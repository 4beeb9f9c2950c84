/*
 * Consumes the right Alt key, on both press and release, on the two sign-in fields so they never
 * receive it; every other key is passed on.
 */
package com.evtatro.fragment;

import android.view.KeyEvent;
import android.view.View;

class NotLogintKeyListener implements View.OnKeyListener {

    final  FragmentnotLogint fragment;

    NotLogintKeyListener(FragmentnotLogint fragment){
        this.fragment=fragment;

    }
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        int keycode = keyEvent.getKeyCode();
        return keycode == KeyEvent.KEYCODE_ALT_RIGHT;
    }
}
